// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.input;

/** The keys the game tells apart; every other key is VK_UNDEFINED. */
public enum KeyCode {
    VK_LEFT, VK_RIGHT, VK_ENTER, VK_UNDEFINED
}

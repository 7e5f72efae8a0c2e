// Stand-in for the JavaFX 1.x runtime, which no registry serves: the named colours the game
// uses, as the Java2D colours they are drawn with.
package javafx.scene.paint;

public class Color extends java.awt.Color {
    private static final Color BLACK = new Color(0, 0, 0);

    private static final Color BLUE = new Color(0, 0, 255);

    private static final Color LIGHTGREEN = new Color(144, 238, 144);

    private static final Color RED = new Color(255, 0, 0);

    private static final Color WHITESMOKE = new Color(245, 245, 245);

    private static final Color YELLOW = new Color(255, 255, 0);

    private Color(int red, int green, int blue) {
        super(red, green, blue);
    }

    public static Color get$BLACK() {
        return BLACK;
    }

    public static Color get$BLUE() {
        return BLUE;
    }

    public static Color get$LIGHTGREEN() {
        return LIGHTGREEN;
    }

    public static Color get$RED() {
        return RED;
    }

    public static Color get$WHITESMOKE() {
        return WHITESMOKE;
    }

    public static Color get$YELLOW() {
        return YELLOW;
    }
}

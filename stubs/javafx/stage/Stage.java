// Stand-in for the JavaFX 1.x runtime, which no registry serves: the renderer's plain stand-in,
// a Swing window that draws the scene with Java2D.
package javafx.stage;

import com.sun.javafx.runtime.FXBase;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Timer;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Opens a window of the scene's size once it is initialised, redraws the scene 60 times a second
 * and hands each key release to the focused node's onKeyReleased. When the window loses the
 * keyboard, the focused node is told so; closing the window ends the program. Without a display
 * no window opens.
 */
public class Stage extends FXBase {
    public static final int VOFF$title = FXBase.VCNT$();

    public static final int VOFF$scene = VOFF$title + 1;

    private String title = "";

    private Scene scene;

    public Stage(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$scene + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public String set$title(String value) {
        return title = value;
    }

    public Scene set$scene(Scene value) {
        return scene = value;
    }

    @Override
    public void postInit$() {
        super.postInit$();
        if (!GraphicsEnvironment.isHeadless() && scene != null) {
            EventQueue.invokeLater(this::show);
        }
    }

    private void show() {
        JComponent view = new JComponent() {
            @Override
            protected void paintComponent(Graphics graphics) {
                Graphics2D g = (Graphics2D) graphics.create();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                scene.paint(g);
                g.dispose();
            }
        };
        view.setPreferredSize(new Dimension(Math.round(scene.get$width()), Math.round(scene.get$height())));
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setResizable(false);
        frame.add(view);
        frame.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent event) {
                Node owner = Node.focusOwner();
                if (owner != null && owner.get$onKeyReleased() != null) {
                    KeyEvent keyEvent = new KeyEvent(true);
                    keyEvent.set$code(switch (event.getKeyCode()) {
                        case java.awt.event.KeyEvent.VK_LEFT -> KeyCode.VK_LEFT;
                        case java.awt.event.KeyEvent.VK_RIGHT -> KeyCode.VK_RIGHT;
                        case java.awt.event.KeyEvent.VK_ENTER -> KeyCode.VK_ENTER;
                        default -> KeyCode.VK_UNDEFINED;
                    });
                    owner.get$onKeyReleased().invoke(keyEvent);
                }
            }
        });
        frame.addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(WindowEvent event) {
                Node owner = Node.focusOwner();
                if (owner != null) {
                    owner.loc$focused().setAsBoolean(false);
                }
            }
        });
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        new Timer(1000 / 60, event -> view.repaint()).start();
    }
}

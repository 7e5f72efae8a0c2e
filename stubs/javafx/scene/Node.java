// Stand-in for the JavaFX 1.x runtime, which no registry serves: the base of everything a scene
// shows.
package javafx.scene;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.BooleanVariable;

import java.awt.Graphics2D;

import javafx.scene.input.KeyEvent;

/** One node at a time has the keyboard focus: the Stage hands it the keys that are released. */
public abstract class Node extends FXBase {
    public static final int VOFF$onKeyReleased = FXBase.VCNT$();

    private static volatile Node focusOwner;

    private final BooleanVariable focused = BooleanVariable.make();

    private volatile Function1<Void, KeyEvent> onKeyReleased;

    public Node(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$onKeyReleased + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Function1<Void, KeyEvent> get$onKeyReleased() {
        return onKeyReleased;
    }

    public Function1<Void, KeyEvent> set$onKeyReleased(Function1<Void, KeyEvent> value) {
        return onKeyReleased = value;
    }

    public BooleanVariable loc$focused() {
        return focused;
    }

    public void requestFocus() {
        Node previous = focusOwner;
        focusOwner = this;
        if (previous != null && previous != this) {
            previous.focused.setAsBoolean(false);
        }
        focused.setAsBoolean(true);
    }

    /** The node that asked for the focus last. */
    public static Node focusOwner() {
        return focusOwner;
    }

    /** Draws the node; the Stage calls it for each node of its scene in turn. */
    public void paint(Graphics2D g) {
    }
}

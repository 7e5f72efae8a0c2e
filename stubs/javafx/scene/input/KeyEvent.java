// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.input;

import com.sun.javafx.runtime.FXBase;

/** A key pressed or released. */
public class KeyEvent extends FXBase {
    public static final int VOFF$code = FXBase.VCNT$();

    private KeyCode code = KeyCode.VK_UNDEFINED;

    public KeyEvent(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$code + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public KeyCode get$code() {
        return code;
    }

    public KeyCode set$code(KeyCode value) {
        return code = value;
    }
}

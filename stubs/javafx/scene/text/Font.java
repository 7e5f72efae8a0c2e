// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.text;

import com.sun.javafx.runtime.FXBase;

/** The default font at a size in points. */
public class Font extends FXBase {
    public static final int VOFF$size = FXBase.VCNT$();

    private float size = 12f;

    public Font(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$size + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float get$size() {
        return size;
    }

    public float set$size(float value) {
        return size = value;
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.Pointer;

/** The value a target takes at its key frame's time; value is read when the timeline starts. */
public class KeyValue extends FXBase {
    public static final int VOFF$value = FXBase.VCNT$();

    public static final int VOFF$interpolate = VOFF$value + 1;

    public static final int VOFF$target = VOFF$value + 2;

    private Function0<?> value;

    private Interpolator interpolate = Interpolator.LINEAR;

    private Pointer target;

    public KeyValue(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$target + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Function0<?> get$value() {
        return value;
    }

    public Function0<?> set$value(Function0<?> value) {
        return this.value = value;
    }

    public Interpolator get$interpolate() {
        return interpolate;
    }

    public Interpolator set$interpolate(Interpolator value) {
        return interpolate = value;
    }

    public Pointer get$target() {
        return target;
    }

    public Pointer set$target(Pointer value) {
        return target = value;
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.animation;

import java.util.function.DoubleUnaryOperator;

/** How far a value has moved, 0 to 1, when a share t of its time has passed. */
public final class Interpolator {
    static final Interpolator LINEAR = new Interpolator(t -> t);

    private static final Interpolator EASEOUT = new Interpolator(t -> 1 - (1 - t) * (1 - t));

    private final DoubleUnaryOperator curve;

    private Interpolator(DoubleUnaryOperator curve) {
        this.curve = curve;
    }

    /** Fast at first, slowing down towards the end. */
    public static Interpolator get$EASEOUT() {
        return EASEOUT;
    }

    double curve(double t) {
        return curve.applyAsDouble(t);
    }
}

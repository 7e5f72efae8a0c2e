// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.shape;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;

import java.awt.Graphics2D;

/** An open outline through points x0, y0, x1, y1 and so on, stroked only. */
public class Polyline extends Shape {
    public static final int VOFF$points = Shape.VCNT$();

    private final SequenceVariable<Float> points = SequenceVariable.make(TypeInfo.Float);

    public Polyline(boolean dummy) {
        super(dummy);
        set$fill(null);
    }

    public static int VCNT$() {
        return VOFF$points + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public SequenceVariable<Float> loc$points() {
        return points;
    }

    @Override
    public void paint(Graphics2D g) {
        paint(g, Polygon.path(points.getAsSequence()));
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.shape;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/** A closed outline through points x0, y0, x1, y1 and so on. */
public class Polygon extends Shape {
    public static final int VOFF$points = Shape.VCNT$();

    private final SequenceVariable<Float> points = SequenceVariable.make(TypeInfo.Float);

    public Polygon(boolean dummy) {
        super(dummy);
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
        Path2D path = path(points.getAsSequence());
        path.closePath();
        paint(g, path);
    }

    static Path2D path(Sequence<Float> points) {
        Path2D path = new Path2D.Float();
        for (int i = 0; i + 1 < points.size(); i += 2) {
            if (i == 0) {
                path.moveTo(points.getAsFloat(i), points.getAsFloat(i + 1));
            } else {
                path.lineTo(points.getAsFloat(i), points.getAsFloat(i + 1));
            }
        }
        return path;
    }
}

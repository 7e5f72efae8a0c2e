// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.shape;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/** A line is stroked only. */
public class Line extends Shape {
    public static final int VOFF$startX = Shape.VCNT$();

    public static final int VOFF$startY = VOFF$startX + 1;

    public static final int VOFF$endX = VOFF$startX + 2;

    public static final int VOFF$endY = VOFF$startX + 3;

    private volatile float startX;

    private volatile float startY;

    private volatile float endX;

    private volatile float endY;

    public Line(boolean dummy) {
        super(dummy);
        // Only fill is cleared; stroke stays null unless set, unlike JavaFX, whose Line strokes
        // black by default.
        set$fill(null);
    }

    public static int VCNT$() {
        return VOFF$endY + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float set$startX(float value) {
        return startX = value;
    }

    public float set$startY(float value) {
        return startY = value;
    }

    public float set$endX(float value) {
        return endX = value;
    }

    public float set$endY(float value) {
        return endY = value;
    }

    @Override
    public void paint(Graphics2D g) {
        paint(g, new Line2D.Float(startX, startY, endX, endY));
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.shape;

import com.sun.javafx.runtime.location.FloatVariable;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class Circle extends Shape {
    public static final int VOFF$centerX = Shape.VCNT$();

    public static final int VOFF$centerY = VOFF$centerX + 1;

    public static final int VOFF$radius = VOFF$centerX + 2;

    private final FloatVariable centerX = FloatVariable.make();

    private final FloatVariable centerY = FloatVariable.make();

    private volatile float radius;

    public Circle(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$radius + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public FloatVariable loc$centerX() {
        return centerX;
    }

    public FloatVariable loc$centerY() {
        return centerY;
    }

    public float set$radius(float value) {
        return radius = value;
    }

    @Override
    public void paint(Graphics2D g) {
        paint(g, new Ellipse2D.Float(centerX.getAsFloat() - radius, centerY.getAsFloat() - radius, 2 * radius, 2 * radius));
    }
}

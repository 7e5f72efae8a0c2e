// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.shape;

import com.sun.javafx.runtime.location.FloatVariable;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class Rectangle extends Shape {
    public static final int VOFF$x = Shape.VCNT$();

    public static final int VOFF$y = VOFF$x + 1;

    public static final int VOFF$width = VOFF$x + 2;

    public static final int VOFF$height = VOFF$x + 3;

    private final FloatVariable x = FloatVariable.make();

    private final FloatVariable y = FloatVariable.make();

    private volatile float width;

    private volatile float height;

    public Rectangle(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$height + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float get$x() {
        return x.getAsFloat();
    }

    public float set$x(float value) {
        return x.setAsFloat(value);
    }

    public FloatVariable loc$x() {
        return x;
    }

    public float get$y() {
        return y.getAsFloat();
    }

    public float set$y(float value) {
        return y.setAsFloat(value);
    }

    public FloatVariable loc$y() {
        return y;
    }

    public float get$width() {
        return width;
    }

    public float set$width(float value) {
        return width = value;
    }

    public float get$height() {
        return height;
    }

    public float set$height(float value) {
        return height = value;
    }

    @Override
    public void paint(Graphics2D g) {
        // Corners are always square here; JavaFX's Rectangle rounds them by arcWidth and
        // arcHeight.
        paint(g, new Rectangle2D.Float(get$x(), get$y(), width, height));
    }
}

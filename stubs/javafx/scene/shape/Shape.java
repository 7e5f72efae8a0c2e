// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.shape;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import javafx.scene.Node;
import javafx.scene.paint.Color;

/** A node with an outline, filled with fill (black unless set) and drawn with stroke. */
public abstract class Shape extends Node {
    public static final int VOFF$fill = Node.VCNT$();

    public static final int VOFF$stroke = VOFF$fill + 1;

    public static final int VOFF$strokeWidth = VOFF$fill + 2;

    private volatile Color fill = Color.get$BLACK();

    private volatile Color stroke;

    private volatile float strokeWidth = 1f;

    public Shape(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$strokeWidth + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Color get$fill() {
        return fill;
    }

    public Color set$fill(Color value) {
        return fill = value;
    }

    public Color set$stroke(Color value) {
        return stroke = value;
    }

    public float set$strokeWidth(float value) {
        return strokeWidth = value;
    }

    /** Fills the outline, then strokes it. */
    void paint(Graphics2D g, java.awt.Shape outline) {
        if (fill != null) {
            g.setColor(fill);
            g.fill(outline);
        }
        if (stroke != null) {
            g.setColor(stroke);
            g.setStroke(new BasicStroke(strokeWidth));
            g.draw(outline);
        }
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.shape;

import java.awt.Graphics2D;

/** An open outline through points x0, y0, x1, y1 and so on, stroked only. */
public class Polyline extends Polygon {
    public Polyline(boolean dummy) {
        super(dummy);
        set$fill(null);
    }

    @Override
    public void paint(Graphics2D g) {
        paint(g, path(loc$points().getAsSequence()));
    }
}

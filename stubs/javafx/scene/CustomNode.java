// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene;

import java.awt.Graphics2D;

/** A node that shows what its create() returns; create() runs once, as it is initialised. */
public abstract class CustomNode extends Node {
    private Node created;

    public CustomNode(boolean dummy) {
        super(dummy);
    }

    protected abstract Node create();

    @Override
    public void postInit$() {
        super.postInit$();
        created = create();
    }

    @Override
    public void paint(Graphics2D g) {
        if (created != null) {
            created.paint(g);
        }
    }
}

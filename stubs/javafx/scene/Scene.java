// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;

import java.awt.Color;
import java.awt.Graphics2D;

/** What a Stage shows: its content on white, width by height. */
public class Scene extends FXBase {
    public static final int VOFF$width = FXBase.VCNT$();

    public static final int VOFF$height = VOFF$width + 1;

    public static final int VOFF$content = VOFF$width + 2;

    private float width;

    private float height;

    private final SequenceVariable<Node> content = SequenceVariable.make(TypeInfo.getTypeInfo());

    public Scene(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$content + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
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

    public SequenceVariable<Node> loc$content() {
        return content;
    }

    /** Draws the whole scene. */
    public void paint(Graphics2D g) {
        // The background is always white here; JavaFX's Scene paints its fill property, which is
        // white unless set.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, Math.round(width), Math.round(height));
        Group.paint(g, content.getAsSequence());
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import java.awt.Graphics2D;

/** Shows its content in order, later nodes over earlier ones. */
public class Group extends Node {
    public static final int VOFF$content = Node.VCNT$();

    private final SequenceVariable<Node> content = SequenceVariable.make(TypeInfo.getTypeInfo());

    public Group(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$content + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public SequenceVariable<Node> loc$content() {
        return content;
    }

    @Override
    public void paint(Graphics2D g) {
        paint(g, content.getAsSequence());
    }

    static void paint(Graphics2D g, Sequence<? extends Node> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) != null) {
                nodes.get(i).paint(g);
            }
        }
    }
}

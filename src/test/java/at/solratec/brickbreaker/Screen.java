package at.solratec.brickbreaker;

import at.solratec.brickbreaker.adapter.ObjectShape;
import at.solratec.brickbreaker.ui.Main;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.Sequence;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Text;

/** Starts the game as the launcher does and reads what its UI shows. */
public final class Screen {
    private Screen() {
    }

    public static void start() throws Exception {
        EventQueue.invokeAndWait(() -> Main.javafx$run$(TypeInfo.<String>getTypeInfo().emptySequence));
    }

    /** Waits until the UI thread has run the actions deferred so far and those they defer. */
    public static void flush() throws Exception {
        for (int i = 0; i < 3; i++) {
            EventQueue.invokeAndWait(() -> { });
        }
    }

    /** A key release, handed to the focused node as the window does. */
    public static void release(KeyCode code) throws Exception {
        KeyEvent event = new KeyEvent(true);
        event.set$code(code);
        EventQueue.invokeAndWait(() -> Main.get$node().get$onKeyReleased().invoke(event));
    }

    public static <T extends ObjectShape> List<T> shapes(Class<T> type) throws Exception {
        flush();
        return list(Main.get$ui().loc$objects().getAsSequence(), type);
    }

    public static List<String> messages() throws Exception {
        flush();
        List<String> texts = new ArrayList<>();
        for (Text text : list(Main.get$ui().loc$messages().getAsSequence(), Text.class)) {
            texts.add(text.get$content());
        }
        return texts;
    }

    public static <T> List<T> list(Sequence<?> sequence, Class<T> type) {
        List<T> elements = new ArrayList<>();
        for (int i = 0; i < sequence.size(); i++) {
            if (type.isInstance(sequence.get(i))) {
                elements.add(type.cast(sequence.get(i)));
            }
        }
        return elements;
    }
}

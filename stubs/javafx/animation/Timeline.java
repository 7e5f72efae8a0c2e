// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Plays its key frames: each target moves from the value it has when a cycle starts to its key
 * value, reaching it at its frame's time, and each frame's action runs once at that time. It
 * ticks framerate times a second on the UI thread; its controls may be called from any thread.
 */
public class Timeline extends FXBase {
    public static final int VOFF$repeatCount = FXBase.VCNT$();

    public static final int VOFF$framerate = VOFF$repeatCount + 1;

    public static final int VOFF$keyFrames = VOFF$repeatCount + 2;

    private float repeatCount = 1f;

    private float framerate = 60f;

    private final SequenceVariable<KeyFrame> keyFrames = SequenceVariable.make(TypeInfo.getTypeInfo());

    /** Moves the targets of one cycle. */
    private static final class Track {
        KeyValue keyValue;
        double time;
        float from;
        float to;
    }

    private Timer ticker;

    private boolean paused;

    private long cycleStart;

    private long pausedAt;

    private int cycle;

    private final List<Track> tracks = new ArrayList<>();

    private final List<KeyFrame> pending = new ArrayList<>();

    public Timeline(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$keyFrames + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float set$repeatCount(float value) {
        return repeatCount = value;
    }

    public float set$framerate(float value) {
        return framerate = value;
    }

    public SequenceVariable<KeyFrame> loc$keyFrames() {
        return keyFrames;
    }

    public synchronized boolean get$paused() {
        return paused;
    }

    public synchronized void playFromStart() {
        stop();
        cycle = 0;
        startCycle();
        ticker = new Timer(Math.max(1, Math.round(1000 / framerate)), event -> tick(event.getSource()));
        ticker.start();
    }

    /** Goes on from where pause held it; a timeline that does not play starts from the beginning. */
    public synchronized void play() {
        if (paused) {
            paused = false;
            cycleStart = System.nanoTime() - pausedAt;
            ticker.start();
        } else if (ticker == null) {
            playFromStart();
        }
    }

    /** Holds every target where it is. */
    public synchronized void pause() {
        if (ticker != null && !paused) {
            paused = true;
            pausedAt = System.nanoTime() - cycleStart;
            ticker.stop();
        }
    }

    public synchronized void stop() {
        if (ticker != null) {
            ticker.stop();
            ticker = null;
        }
        paused = false;
    }

    private void startCycle() {
        cycleStart = System.nanoTime();
        tracks.clear();
        pending.clear();
        Sequence<KeyFrame> frames = keyFrames.getAsSequence();
        for (int i = 0; i < frames.size(); i++) {
            KeyFrame frame = frames.get(i);
            pending.add(frame);
            Sequence<KeyValue> values = frame.loc$values().getAsSequence();
            for (int j = 0; j < values.size(); j++) {
                Track track = new Track();
                track.keyValue = values.get(j);
                track.time = frame.get$time().toMillis();
                // Each track starts from the target's value when the cycle starts, so two frames
                // on one target both move from that same value; JavaFX moves a target from its key
                // value at the previous frame.
                track.from = track.keyValue.get$target().getAsFloat();
                track.to = ((Number) track.keyValue.get$value().invoke()).floatValue();
                tracks.add(track);
            }
        }
    }

    private void tick(Object source) {
        List<Function0<?>> actions = new ArrayList<>();
        synchronized (this) {
            if (source != ticker || paused) {
                return;
            }
            double elapsed = (System.nanoTime() - cycleStart) / 1e6;
            for (Track track : tracks) {
                double share = track.time <= 0 ? 1 : Math.min(1, elapsed / track.time);
                double moved = track.keyValue.get$interpolate().curve(share);
                track.keyValue.get$target().setAsFloat((float) (track.from + (track.to - track.from) * moved));
            }
            for (KeyFrame frame : new ArrayList<>(pending)) {
                if (elapsed >= frame.get$time().toMillis()) {
                    pending.remove(frame);
                    if (frame.get$action() != null) {
                        actions.add(frame.get$action());
                    }
                }
            }
            if (pending.isEmpty()) {
                // A repeatCount of Timeline.INDEFINITE (-1) ends after one cycle here, as ++cycle
                // < -1 never holds; JavaFX repeats such a timeline without end.
                if (++cycle < repeatCount) {
                    startCycle();
                } else {
                    stop();
                }
            }
        }
        for (Function0<?> action : actions) {
            action.invoke();
        }
    }
}

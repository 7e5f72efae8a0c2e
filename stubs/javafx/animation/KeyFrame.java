// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;

import javafx.lang.Duration;

/** At time, the values are reached and the action runs. */
public class KeyFrame extends FXBase {
    public static final int VOFF$time = FXBase.VCNT$();

    public static final int VOFF$canSkip = VOFF$time + 1;

    public static final int VOFF$values = VOFF$time + 2;

    public static final int VOFF$action = VOFF$time + 3;

    private Duration time = Duration.valueOf(0);

    private boolean canSkip;

    private final SequenceVariable<KeyValue> values = SequenceVariable.make(TypeInfo.getTypeInfo());

    private Function0<?> action;

    public KeyFrame(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$action + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Duration get$time() {
        return time;
    }

    public Duration set$time(Duration value) {
        return time = value;
    }

    /** Kept as given: this timeline never skips a frame, so every action runs. */
    public boolean set$canSkip(boolean value) {
        return canSkip = value;
    }

    public SequenceVariable<KeyValue> loc$values() {
        return values;
    }

    public Function0<?> get$action() {
        return action;
    }

    public Function0<?> set$action(Function0<?> value) {
        return action = value;
    }
}

/*
 * Abstract base for animation nodes that carry two initializable variables, an int factor and a
 * Duration duration, on top of CustomNode; subclasses supply getDuration and execute. Each
 * variable lives in a plain field until its location object is first requested, after which reads
 * and writes go through that location. VCNT$() numbers this class's two slots after the superclass
 * slots, and VFLGS$0 records which variables were explicitly set so that applyDefaults$ leaves
 * them alone. The no-argument constructor runs initialize$, which calls addTriggers$,
 * applyDefaults$ and complete$ in that order.
 */
package at.solratec.brickbreaker.adapter;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.lang.Duration;
import javafx.scene.CustomNode;

@Public
public abstract class Animation extends CustomNode implements FXObject {
  public static int VCNT$ = -1;

  public static int VOFF$factor = 0;

  public static int VOFF$duration = 1;

  int VFLGS$0 = 0;

  @PublicInitable
  @ScriptPrivate
  @SourceName("factor")
  public int $factor = 0;

  @PublicInitable
  @ScriptPrivate
  @SourceName("duration")
  public Duration $duration = Duration.valueOf(0.0);

  @Public
  public abstract Duration getDuration();

  @Public
  public abstract void execute();

  // Variable slots of this class follow those of CustomNode.
  public static int VCNT$() {
    // -1 means the slot count has not been computed yet. For example, if CustomNode.VCNT$()
    // returns 10, VCNT$ becomes 12, factor takes slot 10 and duration takes slot 11.
    if (VCNT$ == -1) {
      VCNT$ = CustomNode.VCNT$() + 2;
      VOFF$factor = VCNT$ - 2;
      VOFF$duration = VCNT$ - 1;
    }
    return VCNT$;
  }

  public int count$() {
    return VCNT$();
  }

  @PublicInitable
  @ScriptPrivate
  public int get$factor() {
    // Once loc$factor exists it holds the current value, and the plain field may be stale.
    return loc$factor != null ? loc$factor.getAsInt() : $factor;
  }

  @PublicInitable
  @ScriptPrivate
  public int set$factor(int value) {
    $factor = loc$factor != null ? loc$factor.setAsInt(value) : value;
    // Bit 1 marks factor as explicitly set, so applyDefaults$ will not overwrite it.
    VFLGS$0 |= 1;
    return $factor;
  }

  @PublicInitable
  @ScriptPrivate
  public IntVariable loc$factor;

  @PublicInitable
  @ScriptPrivate
  public IntVariable loc$factor() {
    // Made once, on first use; from then on get$factor and set$factor go through it.
    return loc$factor != null ? loc$factor : (loc$factor = IntVariable.make($factor));
  }

  @PublicInitable
  @ScriptPrivate
  public Duration get$duration() {
    return loc$duration != null ? loc$duration.get() : $duration;
  }

  @PublicInitable
  @ScriptPrivate
  public Duration set$duration(Duration value) {
    $duration = loc$duration != null ? loc$duration.set(value) : value;
    // Bit 2 marks duration as explicitly set.
    VFLGS$0 |= 2;
    return $duration;
  }

  @PublicInitable
  @ScriptPrivate
  public ObjectVariable<Duration> loc$duration;

  @PublicInitable
  @ScriptPrivate
  public ObjectVariable<Duration> loc$duration() {
    // Made once, on first use; from then on get$duration and set$duration go through it.
    return loc$duration != null ? loc$duration : (loc$duration = ObjectVariable.make($duration));
  }

  @Override
  public boolean isInitialized$(int varNum) {
    // Converts a global slot number into this class's local index; VCNT$ must already hold the
    // computed count. With VCNT$ 12, varNum 11 gives localNum 1, which tests bit 2 (duration),
    // while varNum 9 gives -1 and is delegated to the superclass.
    int localNum = varNum - (VCNT$ - 2);
    if (localNum < 0) {
      return super.isInitialized$(varNum);
    }
    int bit = localNum & 0x1f;
    return (VFLGS$0 & 1 << bit) != 0;
  }

  @Override
  public void applyDefaults$(int varNum) {
    // Case -2 is factor and case -1 is duration. An unset variable is written back through its
    // setter with its current field value, which also sets its flag bit.
    switch (varNum - VCNT$) {
    case -2:
      if ((VFLGS$0 & 1) == 0) set$factor($factor);
      return;
    case -1:
      if ((VFLGS$0 & 2) == 0) set$duration($duration);
      return;
    default:
      super.applyDefaults$(varNum);
      return;
    }
  }

  @Override
  public Location loc$(int varNum) {
    switch (varNum - VCNT$) {
    case -2:
      return loc$factor();
    case -1:
      return loc$duration();
    default:
      return super.loc$(varNum);
    }
  }

  public void initialize$() {
    addTriggers$();
    applyDefaults$();
    complete$();
  }

  public Animation() {
    this(false);
    initialize$();
  }

  /**
   * Skips initialize$, so a caller can set variables slot by slot before applying defaults and
   * calling complete$ itself.
   */
  public Animation(boolean dummy) {
    super(dummy);
  }
}

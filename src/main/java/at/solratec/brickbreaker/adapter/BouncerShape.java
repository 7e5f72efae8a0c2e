/*
 * Draws a bar of length + 1 slanted black and yellow strips with a black outline, and animates it
 * along x whenever setX is called. Construction runs initialize$: addTriggers$ hooks a
 * BoundsListener onto tmpX and tmpY, applyDefaults$ builds the strips and the outline and binds
 * tmpX and tmpY to realX and realY, and userInit$ adds them to content. After that, a change to
 * realX or realY reaches tmpX or tmpY through the binding, and the listener rewrites the even (x)
 * or odd (y) coordinates of every strip and of the outline. setX does not write coordinates
 * itself; it drives realX through a one-shot Timeline kept in it, which that timeline's own last
 * key frame clears. Each of the six properties has a variable number from VCNT$(), a branch in
 * applyDefaults$ and loc$, and a flag bit read by isInitialized$.
 */
package at.solratec.brickbreaker.adapter;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.FloatArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.lang.Duration;
import javafx.lang.FX;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Polyline;

@Public
public class BouncerShape extends ObjectShape implements FXObject {
  /**
   * -1 means the count is not yet computed; VCNT$() fills it in and moves the six offsets below to
   * their final values.
   */
  public static int VCNT$ = -1;
  /**
   * These start at 0 to 5 and are only valid once VCNT$() has placed them after the inherited
   * variables.
   */
  public static int VOFF$length = 0;
  public static int VOFF$at$solratec$brickbreaker$adapter$BouncerShape$it = 1;
  public static int VOFF$at$solratec$brickbreaker$adapter$BouncerShape$strips = 2;
  public static int VOFF$at$solratec$brickbreaker$adapter$BouncerShape$frame = 3;
  public static int VOFF$at$solratec$brickbreaker$adapter$BouncerShape$tmpX = 4;
  public static int VOFF$at$solratec$brickbreaker$adapter$BouncerShape$tmpY = 5;
  /**
   * One bit per property once it has been set: 0x1 length, 0x2 it, 0x8 frame, 0x10 tmpX, 0x20
   * tmpY. isInitialized$ maps a variable number to its bit, and applyDefaults$ skips a default
   * when the bit is already set.
   */
  int flags = 0;
  
  @Public
  @SourceName("length")
  public int $length = 0;
  
  @Public
  @SourceName("length")
  public IntVariable loc$length;
  
  @ScriptPrivate
  @SourceName("it")
  public Timeline $at$solratec$brickbreaker$adapter$BouncerShape$it = null;
  
  @Def
  @ScriptPrivate
  @SourceName("strips")
  public SequenceVariable<Polygon> loc$at$solratec$brickbreaker$adapter$BouncerShape$strips = SequenceVariable.<Polygon>make(TypeInfo.<Polygon>getTypeInfo());
  
  @Def
  @ScriptPrivate
  @SourceName("frame")
  public Polyline $at$solratec$brickbreaker$adapter$BouncerShape$frame = null;
  
  @ScriptPrivate
  @SourceName("tmpX")
  public IntVariable loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX = IntVariable.make();
  
  @ScriptPrivate
  @SourceName("tmpY")
  public IntVariable loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY = IntVariable.make();
  
  /**
   * Init maps built lazily by the GETMAP methods and shared by all instances.
   */
  static short[] keyFrameMap;
  static short[] keyValueMap;
  static short[] timelineMap;
  static short[] polylineMap;
  static short[] polygonMap;
  
  @Override
  @Protected
  public void setX(final int x) {
    // Both key frames use this Duration, so the move ends and it is cleared at the same moment,
    // 100 ms after the start.
    Duration time = Duration.valueOf(100f);
    // Stopping the previous timeline first keeps an older move from writing realX alongside the
    // new one.
    if ((get$at$solratec$brickbreaker$adapter$BouncerShape$it() != null)) {
      if ((get$at$solratec$brickbreaker$adapter$BouncerShape$it() != null)) {
        get$at$solratec$brickbreaker$adapter$BouncerShape$it().stop();
      }
    }
    
    // The timeline is built uninitialized; the loop walks every variable number of Timeline,
    // setting those named in the init map and applying defaults to the rest, and complete$ then
    // finishes it. KeyFrame, KeyValue, Polygon and Polyline below are built the same way.
    Timeline timeline = new Timeline(true);
    timeline.addTriggers$();
    final int timelineVarCount = timeline.count$();
    final short[] timelineInitMap = GETMAP$javafx$animation$Timeline();
    for (int timelineVarNum = 0; timelineVarNum < timelineVarCount; timelineVarNum++) {
      // Case numbers follow the order of the offsets passed to GETMAP, here 1 for repeatCount and
      // 2 for keyFrames.
      switch (timelineInitMap[timelineVarNum]) {
        case 1:
        timeline.set$repeatCount(1.0f);
        break;
        case 2:
        {
          final SequenceVariable<KeyFrame> keyFramesVariable = timeline.loc$keyFrames();
          // Capacity 2 holds exactly the move frame and the end frame.
          ObjectArraySequence<KeyFrame> keyFrames = new ObjectArraySequence<KeyFrame>(2, TypeInfo.<KeyFrame>getTypeInfo());
          
          // first key frame: animate realX towards the modified target coordinate
          KeyFrame moveFrame = new KeyFrame(true);
          moveFrame.addTriggers$();
          final int moveFrameVarCount = moveFrame.count$();
          final short[] moveFrameInitMap = GETMAP$javafx$animation$KeyFrame();
          for (int moveFrameVarNum = 0; moveFrameVarNum < moveFrameVarCount; moveFrameVarNum++) {
            // For KeyFrame the map gives 1 time, 2 canSkip, 3 values, 4 action; the move frame
            // sets the first three and defaults action.
            switch (moveFrameInitMap[moveFrameVarNum]) {
              case 1:
              moveFrame.set$time(time);
              break;
              case 2:
              moveFrame.set$canSkip(true);
              break;
              case 3:
              {
                final SequenceVariable<KeyValue> values = moveFrame.loc$values();
                
                final TypeInfo<KeyValue> valueType = TypeInfo.<KeyValue>getTypeInfo();
                KeyValue value = new KeyValue(true);
                value.addTriggers$();
                final int valueVarCount = value.count$();
                final short[] valueInitMap = GETMAP$javafx$animation$KeyValue();
                for (int valueVarNum = 0; valueVarNum < valueVarCount; valueVarNum++) {
                  switch (valueInitMap[valueVarNum]) {
                    case 1:
                    // The target is a function, so getModifiedCoord(x) is called when the key
                    // value is read, not while the timeline is built.
                    value.set$value(new Function0<Integer>() {
                      @com.sun.javafx.runtime.annotation.Package
                      public int modifiedCoord() {
                        return getModifiedCoord(x);
                      }
                      public Integer invoke() {
                        return modifiedCoord();
                      }
                    });
                    break;
                    case 2:
                    // The pointer targets the realX variable itself, so interpolation writes
                    // realX, and the binding carries each step on into tmpX and the listener.
                    value.set$target(Pointer.make(loc$realX()));
                    break;
                    default:
                    value.applyDefaults$(valueVarNum);
                    break;
                  }
                }
                value.complete$();
                // The move frame carries a single key value, only realX.
                values.setAsSequence(Sequences.<KeyValue>singleton(valueType, value));
                break;
              }
              default:
              moveFrame.applyDefaults$(moveFrameVarNum);
              break;
            }
          }
          moveFrame.complete$();
          keyFrames.add(moveFrame);
          
          // second key frame at the same time: release the finished timeline
          KeyFrame endFrame = new KeyFrame(true);
          endFrame.addTriggers$();
          final int endFrameVarCount = endFrame.count$();
          final short[] endFrameInitMap = GETMAP$javafx$animation$KeyFrame();
          for (int endFrameVarNum = 0; endFrameVarNum < endFrameVarCount; endFrameVarNum++) {
            // This frame sets action (4) rather than values (3), so it moves nothing and only runs
            // the clearing action.
            switch (endFrameInitMap[endFrameVarNum]) {
              case 1:
              endFrame.set$time(time);
              break;
              case 2:
              endFrame.set$canSkip(true);
              break;
              case 4:
              endFrame.set$action(new Function0<Void>() {
                @com.sun.javafx.runtime.annotation.Package
                public void run() {
                  // Setting it to null marks the shape idle, so the next setX has no timeline to
                  // stop.
                  BouncerShape.this.set$at$solratec$brickbreaker$adapter$BouncerShape$it(null);
                }
                public Void invokeVoid() {
                  run();
                  return null;
                }
                public Void invoke() {
                  return invokeVoid();
                }
              });
              break;
              default:
              endFrame.applyDefaults$(endFrameVarNum);
              break;
            }
          }
          endFrame.complete$();
          keyFrames.add(endFrame);
          // Both frames are installed in one assignment, after each has been completed.
          keyFramesVariable.setAsSequence(keyFrames);
          break;
        }
        default:
        timeline.applyDefaults$(timelineVarNum);
        break;
      }
    }
    timeline.complete$();
    // Stored before deferring so that the deferred action below finds it.
    this.set$at$solratec$brickbreaker$adapter$BouncerShape$it(timeline);
    // The deferred action reads the field when it runs, not the local timeline, so it plays
    // whichever timeline is current then and does nothing if it is null.
    FX.deferAction(new Function0<Void>() {
      @com.sun.javafx.runtime.annotation.Package
      public void run() {
        if ((get$at$solratec$brickbreaker$adapter$BouncerShape$it() != null)) {
          get$at$solratec$brickbreaker$adapter$BouncerShape$it().playFromStart();
        }
      }
      public Void invokeVoid() {
        run();
        return null;
      }
      public Void invoke() {
        return invokeVoid();
      }
    });
  }
  
  /**
   * Own variables sit after the inherited ones: if ObjectShape.VCNT$() returned 20, VCNT$ becomes
   * 26 and the offsets run from length at 20 to tmpY at 25.
   */
  public static int VCNT$() {
    if (VCNT$ == -1) {
      VCNT$ = ObjectShape.VCNT$() + 6;
      
      VOFF$length = VCNT$ - 6;
      VOFF$at$solratec$brickbreaker$adapter$BouncerShape$it = VCNT$ - 5;
      VOFF$at$solratec$brickbreaker$adapter$BouncerShape$strips = VCNT$ - 4;
      VOFF$at$solratec$brickbreaker$adapter$BouncerShape$frame = VCNT$ - 3;
      VOFF$at$solratec$brickbreaker$adapter$BouncerShape$tmpX = VCNT$ - 2;
      VOFF$at$solratec$brickbreaker$adapter$BouncerShape$tmpY = VCNT$ - 1;
    }
    return VCNT$;
  }
  
  @Override
  public int count$() {
    // Reports the full count, inherited plus six, which the init loops use as their upper bound.
    return VCNT$();
  }
  
  @Public
  public int get$length() {
    // Reads the variable if loc$length() has created one, otherwise the plain field.
    if (loc$length != null) {
      return loc$length.getAsInt();
    }
    
    return $length;
  }
  
  @Public
  public int set$length(final int value) {
    if (loc$length != null) {
      
      int result = loc$length.setAsInt(value);
      flags |= 0x0001;
      
      return result;
    }
    $length = value;
    flags |= 0x0001;
    return $length;
  }
  
  @Public
  public IntVariable loc$length() {
    if (loc$length != null) {
      return loc$length;
    }
    // The new variable starts from $length only if length was already set; otherwise it keeps the
    // variable's own default.
    loc$length = ((flags & 0x0001) != 0) ? IntVariable.make($length) : IntVariable.make();
    return loc$length;
  }
  
  @ScriptPrivate
  public Timeline get$at$solratec$brickbreaker$adapter$BouncerShape$it() {
    return $at$solratec$brickbreaker$adapter$BouncerShape$it;
  }
  
  @ScriptPrivate
  public Timeline set$at$solratec$brickbreaker$adapter$BouncerShape$it(final Timeline value) {
    // Sets bit 0x2 even when the value is null, as the end frame's action does.
    this.$at$solratec$brickbreaker$adapter$BouncerShape$it = value;
    flags |= 0x0002;
    return $at$solratec$brickbreaker$adapter$BouncerShape$it;
  }
  
  @ScriptPrivate
  public ObjectVariable<Timeline> loc$at$solratec$brickbreaker$adapter$BouncerShape$it() {
    // Wraps the current value in a new ObjectVariable on each call.
    return ObjectVariable.<Timeline>make(this.$at$solratec$brickbreaker$adapter$BouncerShape$it);
  }
  
  @Def
  @ScriptPrivate
  public SequenceVariable<Polygon> loc$at$solratec$brickbreaker$adapter$BouncerShape$strips() {
    return loc$at$solratec$brickbreaker$adapter$BouncerShape$strips;
  }
  
  @Def
  @ScriptPrivate
  public Polyline get$at$solratec$brickbreaker$adapter$BouncerShape$frame() {
    return $at$solratec$brickbreaker$adapter$BouncerShape$frame;
  }
  
  @Def
  @ScriptPrivate
  public Polyline set$at$solratec$brickbreaker$adapter$BouncerShape$frame(final Polyline value) {
    this.$at$solratec$brickbreaker$adapter$BouncerShape$frame = value;
    flags |= 0x0008;
    return $at$solratec$brickbreaker$adapter$BouncerShape$frame;
  }
  
  @Def
  @ScriptPrivate
  public ObjectVariable<Polyline> loc$at$solratec$brickbreaker$adapter$BouncerShape$frame() {
    return ObjectVariable.<Polyline>make(this.$at$solratec$brickbreaker$adapter$BouncerShape$frame);
  }
  
  @ScriptPrivate
  public int get$at$solratec$brickbreaker$adapter$BouncerShape$tmpX() {
    
    // Reads through the variable, so once bound this returns the current realX.
    return loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX.getAsInt();
  }
  
  @ScriptPrivate
  public int set$at$solratec$brickbreaker$adapter$BouncerShape$tmpX(final int $value) {
    
    // Sets bit 0x10, which makes applyDefaults$ skip binding tmpX to realX.
    int result = loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX.setAsInt($value);
    flags |= 0x0010;
    return result;
  }
  
  @ScriptPrivate
  public IntVariable loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX() {
    
    return loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX;
  }
  
  @ScriptPrivate
  public int get$at$solratec$brickbreaker$adapter$BouncerShape$tmpY() {
    
    return loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY.getAsInt();
  }
  
  @ScriptPrivate
  public int set$at$solratec$brickbreaker$adapter$BouncerShape$tmpY(final int $value) {
    
    // Sets bit 0x20, which makes applyDefaults$ skip binding tmpY to realY.
    int result = loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY.setAsInt($value);
    flags |= 0x0020;
    return result;
  }
  
  @ScriptPrivate
  public IntVariable loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY() {
    
    return loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY;
  }
  
  @Override
  public boolean isInitialized$(final int varNum) {
    // Index is the position among the six own variables: with VCNT$ 26, frame at 23 gives index 3
    // and tests bit 0x8. Numbers below the own range go to the parent. This depends on VCNT$
    // having been computed, since it reads the field directly.
    int index = varNum - (VCNT$ - 6);
    if (index < 0) {
      return super.isInitialized$(varNum);
    } else
    return ((flags & (1 << (index & 0x1f))) != 0);
  }
  
  @Override
  public void applyDefaults$(final int varNum) {
    // Offsets -6 to -1 relative to VCNT$ select length, it, strips, frame, tmpX, tmpY in that
    // order.
    switch (varNum - VCNT$) {
      case -6:
      if ((flags & 0x0001) == 0) {
        if (loc$length != null) {
          loc$length.setDefault();
        } else {
          // Writing the field back through the setter marks length as set while keeping its value.
          set$length($length);
        }
      }
      return;
      
      case -5:
      if ((flags & 0x0002) == 0) {
        set$at$solratec$brickbreaker$adapter$BouncerShape$it($at$solratec$brickbreaker$adapter$BouncerShape$it);
      }
      return;
      
      case -4:
      {
        // Unlike the other cases, strips and frame are rebuilt without checking their flag bits.
        final SequenceVariable<Polygon> stripsVariable = loc$at$solratec$brickbreaker$adapter$BouncerShape$strips();
        
        final ObjectArraySequence<Polygon> strips = new ObjectArraySequence<Polygon>(TypeInfo.<Polygon>getTypeInfo());
        
        // length + 1 strips, alternating black and yellow
        final int last = get$length();
        for (int i = 0; i <= last; i++) {
          Polygon strip = new Polygon(true);
          strip.addTriggers$();
          final int stripVarCount = strip.count$();
          final short[] stripInitMap = GETMAP$javafx$scene$shape$Polygon();
          for (int stripVarNum = 0; stripVarNum < stripVarCount; stripVarNum++) {
            switch (stripInitMap[stripVarNum]) {
              case 1:
              {
                final SequenceVariable<Float> pointsVariable = strip.loc$points();
                
                // Eight zeros form four (x, y) vertices; the listener writes the real coordinates
                // once tmpX and tmpY change.
                final FloatArraySequence points = new FloatArraySequence(8);
                
                points.add(0f);
                points.add(0f);
                points.add(0f);
                points.add(0f);
                points.add(0f);
                points.add(0f);
                points.add(0f);
                points.add(0f);
                
                pointsVariable.setAsSequence(points);
                break;
              }
              case 2:
              // Even indices are black and odd are yellow, so neighbouring strips always differ.
              strip.set$fill(((i % 2) == 0) ? Color.get$BLACK() : Color.get$YELLOW());
              break;
              default:
              strip.applyDefaults$(stripVarNum);
              break;
            }
          }
          strip.complete$();
          strips.add(strip);
        }
        stripsVariable.setAsSequence(strips);
        return;
      }
      
      case -3:
      {
        // The outline is a four-vertex polyline with a 1-wide black stroke; its points also start
        // at zero and are filled in by the listener.
        Polyline frame = new Polyline(true);
        frame.addTriggers$();
        final int frameVarCount = frame.count$();
        final short[] frameInitMap = GETMAP$javafx$scene$shape$Polyline();
        for (int frameVarNum = 0; frameVarNum < frameVarCount; frameVarNum++) {
          switch (frameInitMap[frameVarNum]) {
            case 1:
            {
              final SequenceVariable<Float> pointsVariable = frame.loc$points();
              
              final FloatArraySequence points = new FloatArraySequence(8);
              
              points.add(0f);
              points.add(0f);
              points.add(0f);
              points.add(0f);
              points.add(0f);
              points.add(0f);
              points.add(0f);
              points.add(0f);
              
              pointsVariable.setAsSequence(points);
              break;
            }
            case 2:
            frame.set$strokeWidth(1.0f);
            break;
            case 3:
            frame.set$stroke(Color.get$BLACK());
            break;
            default:
            frame.applyDefaults$(frameVarNum);
            break;
          }
        }
        frame.complete$();
        set$at$solratec$brickbreaker$adapter$BouncerShape$frame( frame);
        
        return;
      }
      
      case -2:
      // Bound only when tmpX was not set explicitly; after binding, tmpX follows every change to
      // realX.
      if ((flags & 0x0010) == 0) {
        
        loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX().bind(false, loc$realX());
      }
      return;
      
      case -1:
      if ((flags & 0x0020) == 0) {
        
        loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY().bind(false, loc$realY());
      }
      return;
      
      default:
      super.applyDefaults$(varNum);
      break;
    }
  }
  
  @Override
  public Location loc$(final int varNum) {
    // Uses the same -6 to -1 mapping as applyDefaults$, so both switches must change together.
    switch (varNum - VCNT$) {
      case -6: {
        return loc$length();
      }
      case -5: {
        return loc$at$solratec$brickbreaker$adapter$BouncerShape$it();
      }
      case -4: {
        return loc$at$solratec$brickbreaker$adapter$BouncerShape$strips();
      }
      case -3: {
        return loc$at$solratec$brickbreaker$adapter$BouncerShape$frame();
      }
      case -2: {
        return loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX();
      }
      case -1: {
        return loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY();
      }
      default: {
        return super.loc$(varNum);
      }
    }
  }
  
  /**
   * Builds the map once and caches it; the switches rely on case n being the nth offset in the
   * array passed here.
   */
  public static short[] GETMAP$javafx$animation$KeyFrame() {
    return keyFrameMap == null? (keyFrameMap = FXBase.makeInitMap$(KeyFrame.VCNT$(), new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$canSkip, KeyFrame.VOFF$values, KeyFrame.VOFF$action})) : keyFrameMap;
  }
  
  public static short[] GETMAP$javafx$animation$KeyValue() {
    return keyValueMap == null? (keyValueMap = FXBase.makeInitMap$(KeyValue.VCNT$(), new int[]{KeyValue.VOFF$value, KeyValue.VOFF$target})) : keyValueMap;
  }
  
  public static short[] GETMAP$javafx$animation$Timeline() {
    return timelineMap == null? (timelineMap = FXBase.makeInitMap$(Timeline.VCNT$(), new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : timelineMap;
  }
  
  public static short[] GETMAP$javafx$scene$shape$Polyline() {
    return polylineMap == null? (polylineMap = FXBase.makeInitMap$(Polyline.VCNT$(), new int[]{Polyline.VOFF$points, Polyline.VOFF$strokeWidth, Polyline.VOFF$stroke})) : polylineMap;
  }
  
  public static short[] GETMAP$javafx$scene$shape$Polygon() {
    return polygonMap == null? (polygonMap = FXBase.makeInitMap$(Polygon.VCNT$(), new int[]{Polygon.VOFF$points, Polygon.VOFF$fill})) : polygonMap;
  }
  
  @Override
  public void initialize$() {
    // Triggers come first so that any change tmpX and tmpY take from their bindings during
    // applyDefaults$ already reaches BoundsListener.
    addTriggers$();
    
    applyDefaults$();
    
    complete$();
  }
  
  public BouncerShape() {
    // Builds the object uninitialized, then runs the full initialization.
    this(false);
    initialize$();
  }
  
  @Override
  public void addTriggers$() {
    super.addTriggers$();
    // The id picks the branch in onChange (0 for x, 1 for y), and this shape is passed as arg0,
    // which onChange casts back to BouncerShape.
    loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpX().addChangeListener(new BoundsListener(0, this, null, null));
    loc$at$solratec$brickbreaker$adapter$BouncerShape$tmpY().addChangeListener(new BoundsListener(1, this, null, null));
  }
  
  public BouncerShape(final boolean dummy) {
    // Leaves every variable uninitialized; the caller must still run initialization.
    super(dummy);
  }
  
  @Override
  public void userInit$() {
    super.userInit$();
    // The strips and frame must already be built here; the outline is inserted after all the
    // strips.
    this.loc$content().insert(loc$at$solratec$brickbreaker$adapter$BouncerShape$strips().getAsSequence());
    this.loc$content().insert(get$at$solratec$brickbreaker$adapter$BouncerShape$frame());
  }
  
  // Repositions the strips and the frame when the bound x (id 0) or y (id 1) coordinate changes.
  private static class BoundsListener<T> extends SBECL<T> {
    /**
     * Does nothing; all updates happen in onChange.
     */
    public void compute() {
    }
      @Override
      public void onChange(final int oldVal, final int newVal) {
        switch (this.id) {case 0:
        {
          final BouncerShape shape = (BouncerShape)this.arg$0;
          // An empty strips sequence gives last = -1, and the loop is skipped.
          final int last = (Sequences.size(shape.loc$at$solratec$brickbreaker$adapter$BouncerShape$strips().getAsSequence()) - 1);
          
          for (int i = 0; i <= last; i++) {
            Polygon strip = shape.loc$at$solratec$brickbreaker$adapter$BouncerShape$strips().getAsSequence().get(i);
            // Each strip's x coordinates are derived from point 0, so it is written first and read
            // back by the following lines.
            SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 0, Float.valueOf(shape.get$at$solratec$brickbreaker$adapter$BouncerShape$tmpX() + shape.get$factor() * i));
            // With factor 10, length 3 and tmpX 100: strip 1 gets x 110, 120, 110, 100; strip 0
            // gets 100, 110, 100, 100 and strip 3 gets 130, 130, 130, 120, so the end strips are
            // triangles and the four together cover 100 to 130.
            if ((i < shape.get$length())) {
              SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 2, ((strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(0) + shape.get$factor()));
            }
            else {
              SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 2, (strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(0));
            }
            SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 4, (strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(0));
            // Only strip 0 has no left slant, so the bar's left end is straight.
            if ((i > 0)) {
              SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 6, ((strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(0) - shape.get$factor()));
            }
            else {
              SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 6, (strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(0));
            }
          }
          // With tmpX 100, length 3 and factor 10 the outline's x coordinates become 100, 129,
          // 129, 100.
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 0, Float.valueOf(shape.get$at$solratec$brickbreaker$adapter$BouncerShape$tmpX()));
          // The outline is length * factor - 1 wide, so its right edge lies on the last pixel of
          // the strips.
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 2, ((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(0) + shape.get$length() * shape.get$factor() - 1f));
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 4, (shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(2));
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 6, (shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(0));
          break;
        }
        case 1:
        {
          // The y branch writes only odd indices, so it never disturbs the x values written by the
          // other branch.
          final BouncerShape shape = (BouncerShape)this.arg$0;
          final int last = (Sequences.size(shape.loc$at$solratec$brickbreaker$adapter$BouncerShape$strips().getAsSequence()) - 1);
          
          for (int i = 0; i <= last; i++) {
            Polygon strip = shape.loc$at$solratec$brickbreaker$adapter$BouncerShape$strips().getAsSequence().get(i);
            // With tmpY 50 and factor 10 every strip gets y 50, 60, 60, 50: the top edge runs from
            // vertex 3 to vertex 0 and the bottom edge from vertex 1 to vertex 2.
            SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 1, Float.valueOf(shape.get$at$solratec$brickbreaker$adapter$BouncerShape$tmpY()));
            SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 3, ((strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(1) + shape.get$factor()));
            // Index 5 copies index 3 and index 7 copies index 5 minus factor, so each must be read
            // after the line before it.
            SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 5, (strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(3));
            SequenceVariable.<Float>set(((strip != null) ? strip.loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 7, ((strip != null ? strip.loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(5) - shape.get$factor()));
          }
          // With tmpY 50 and factor 10 the outline's y coordinates become 50, 50, 59, 59, a height
          // of factor - 1.
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 1, Float.valueOf(shape.get$at$solratec$brickbreaker$adapter$BouncerShape$tmpY()));
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 3, (shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(1));
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 5, ((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(1) + shape.get$factor() - 1f));
          SequenceVariable.<Float>set(((shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null) ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points() : SequenceVariable.<Float>make(TypeInfo.Float, TypeInfo.Float.emptySequence)), 7, (shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame() != null ? shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points().getAsSequence() : TypeInfo.Float.emptySequence).getAsFloat(5));
          break;
        }
        // Ids other than 0 and 1 fall back to the parent's handling.
        default: super.onChange(oldVal, newVal); }
      }
    private BoundsListener(final int id, Object arg0, Object arg1, Object[] moreArgs) {
      // Arguments are passed unchanged to SBECL; addTriggers$ supplies only the id and the shape.
      super(id, arg0, arg1, moreArgs);
    }
  }
  
}

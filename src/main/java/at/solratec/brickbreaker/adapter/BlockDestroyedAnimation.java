/*
 * Draws a shatter effect for a destroyed block. reset fills a particle sequence with seven small
 * squares in the block's colour, centred on the block. create returns a Group whose content is
 * bound to that sequence, so the node shows whatever particles the sequence currently holds.
 * execute rebuilds the particles and gives each one a timeline that eases it to a random nearby
 * point over 500 ms and then deletes it from the sequence, which also drops it from the group.
 * Every object literal is built the same way: each slot of the new object is visited, a cached map
 * picks the initializer for that slot, and any slot without an initializer gets its default.
 */
package at.solratec.brickbreaker.adapter;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.util.Random;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.lang.Duration;
import javafx.lang.FX;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

@Public
public class BlockDestroyedAnimation extends Animation implements FXObject {
  public static int VCNT$ = -1;

  public static int VOFF$block = 0;

  public static int VOFF$color = 1;

  public static int VOFF$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles = 2;

  /**
   * A separate flag word from Animation's, using bit 1 for block, bit 2 for color and bit 4 for
   * particles.
   */
  int VFLGS$0 = 0;

  @PublicInitable
  @ScriptPrivate
  @SourceName("block")
  public BlockShape $block = null;

  @PublicInitable
  @ScriptPrivate
  @SourceName("color")
  public Color $color = null;

  /**
   * Created together with the object, so loc$ and the particles accessor never return null.
   */
  @ScriptPrivate
  @SourceName("particles")
  public SequenceVariable<Rectangle> loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles = SequenceVariable.make(TypeInfo.getTypeInfo());

  // Lazily built maps from variable slot to the matching object-literal initializer.
  static short[] MAP$javafx$scene$shape$Rectangle;

  static short[] MAP$javafx$animation$KeyFrame;

  static short[] MAP$javafx$animation$KeyValue;

  static short[] MAP$javafx$animation$Timeline;

  @Override
  @Public
  public Duration getDuration() {
    // A fixed 500 milliseconds, independent of the inherited duration variable.
    return Duration.valueOf(500.0f);
  }

  @ScriptPrivate
  public void reset() {
    int y = 0;
    int x = 0;
    int size = 0;

    // Worked example: with factor 40 and a block at realX 100, size is 10 and x = 100 + 20 - 5 =
    // 115. The particle is therefore centred in a factor-wide square that starts at the block's
    // position; a null block is treated as position 0.
    size = get$factor() / 4;
    x = (get$block() != null ? get$block().get$realX() : 0) + get$factor() / 2 - size / 2;
    y = (get$block() != null ? get$block().get$realY() : 0) + get$factor() / 2 - size / 2;
    loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles().deleteAll();

    SequenceVariable particles = loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles();
    ObjectArraySequence<Rectangle> rects = new ObjectArraySequence(TypeInfo.getTypeInfo());
    // Runs for i = 0 through 6, giving seven particles that all start at the same spot.
    for (int i = 0; i <= 6; i++) {
      Rectangle rect = new Rectangle(true);
      rect.addTriggers$();
      int count = rect.count$();
      short[] map = GETMAP$javafx$scene$shape$Rectangle();
      for (int varNum = 0; varNum < count; varNum++) {
        // The map returns case n for the n-th offset passed in GETMAP$javafx$scene$shape$Rectangle
        // (x, y, width, height, fill) and returns 0 for every other slot, which then falls to
        // default.
        switch (map[varNum]) {
        case 1:
          rect.set$x(x);
          break;
        case 2:
          rect.set$y(y);
          break;
        case 3:
          rect.set$width(size);
          break;
        case 4:
          rect.set$height(size);
          break;
        case 5:
          rect.set$fill(get$color());
          break;
        default:
          rect.applyDefaults$(varNum);
          break;
        }
      }
      // complete$ runs only after every slot has either been set or been given its default.
      rect.complete$();
      rects.add(rect);
    }
    // Replaces the whole sequence in one step, and the bound group content follows it.
    particles.setAsSequence(rects);
  }

  @Protected
  @Override
  public Node create() {
    Group group = new Group(true);
    group.addTriggers$();
    int count = group.count$();
    int contentOffset = Group.VOFF$content;
    for (int varNum = 0; varNum < count; varNum++) {
      if (varNum == contentOffset) {
        // Binding the group's content to the particle sequence lets later deletions from the
        // sequence remove those rectangles from the displayed group.
        group.loc$content().bind(false, loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles());
      } else {
        group.applyDefaults$(varNum);
      }
    }
    group.complete$();
    return group;
  }

  @ScriptPrivate
  public float getDistance(float start, Random random) {
    // Returns start plus or minus 4 * u * factor, where u comes from nextDouble in [0, 1) and
    // nextBoolean chooses the sign. For example, factor 40, start 115, u 0.5 and a false sign give
    // 115 - 80 = 35. A null random yields start unchanged.
    return (float) (start + 4.0 * ((random != null ? random.nextDouble() : 0.0) * get$factor()
        * (random != null && random.nextBoolean() ? 1.0 : -1.0)));
  }

  @Public
  @Override
  public void execute() {
    Random random = null;
    Duration time = Duration.valueOf(0.0);

    // Rebuilding the particles first means each run starts again from the block's position, even
    // if a previous run already removed particles.
    reset();
    time = getDuration();
    random = new Random();

    Sequence<? extends Rectangle> particles = loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles()
        .getAsSequence();
    int particleCount = Sequences.size(particles);
    for (int index = 0; index < particleCount; index++) {
      final Rectangle r = particles.get(index);
      // The timeline and the targets are held in final variable objects so that the anonymous
      // functions below can read them when they run later.
      final ObjectVariable<Timeline> timeline = ObjectVariable.make();

      final FloatVariable toY = FloatVariable.make();
      final FloatVariable toX = FloatVariable.make();
      // Each destination is drawn once per particle; x and y use independent random draws.
      toX.setAsFloat(getDistance(r != null ? r.get$x() : 0.0f, random));
      toY.setAsFloat(getDistance(r != null ? r.get$y() : 0.0f, random));

      Timeline newTimeline = new Timeline(true);
      newTimeline.addTriggers$();
      int timelineCount = newTimeline.count$();
      short[] timelineMap = GETMAP$javafx$animation$Timeline();
      for (int timelineVar = 0; timelineVar < timelineCount; timelineVar++) {
        switch (timelineMap[timelineVar]) {
        case 1:
          // A repeatCount of 1 plays the timeline once, at a frame rate of 30.
          newTimeline.set$repeatCount(1.0f);
          break;
        case 2:
          newTimeline.set$framerate(30.0f);
          break;
        case 3: {
          SequenceVariable keyFrames = newTimeline.loc$keyFrames();
          // Sized for the three key frames added below: horizontal move, vertical move and
          // removal.
          ObjectArraySequence<KeyFrame> frames = new ObjectArraySequence(3, TypeInfo.getTypeInfo());

          // moves the particle horizontally
          KeyFrame moveX = new KeyFrame(true);
          moveX.addTriggers$();
          int moveXCount = moveX.count$();
          short[] moveXMap = GETMAP$javafx$animation$KeyFrame();
          // KeyFrame map cases follow the order time, canSkip, values, action. This frame leaves
          // action (case 4) at its default.
          for (int moveXVar = 0; moveXVar < moveXCount; moveXVar++) {
            switch (moveXMap[moveXVar]) {
            case 1:
              moveX.set$time(time);
              break;
            case 2:
              moveX.set$canSkip(true);
              break;
            case 3: {
              SequenceVariable values = moveX.loc$values();
              TypeInfo typeInfo = TypeInfo.getTypeInfo();
              KeyValue valueX = new KeyValue(true);
              valueX.addTriggers$();
              int valueXCount = valueX.count$();
              short[] valueXMap = GETMAP$javafx$animation$KeyValue();
              for (int valueXVar = 0; valueXVar < valueXCount; valueXVar++) {
                switch (valueXMap[valueXVar]) {
                case 1:
                  // The end value is supplied as a function that reads toX, the destination
                  // computed above.
                  valueX.set$value(new Function0<Float>() {

                    @com.sun.javafx.runtime.annotation.Package
                    public float lambda() {
                      return toX.getAsFloat();
                    }

                    public Float invoke() {
                      return lambda();
                    }
                  });
                  break;
                case 2:
                  valueX.set$interpolate(Interpolator.get$EASEOUT());
                  break;
                case 3:
                  // The key value drives the particle's own x location; a null particle gets a
                  // fresh unattached variable instead.
                  valueX.set$target(Pointer.make(r != null ? r.loc$x() : FloatVariable.make(0.0f)));
                  break;
                default:
                  valueX.applyDefaults$(valueXVar);
                  break;
                }
              }
              valueX.complete$();
              values.setAsSequence(Sequences.singleton(typeInfo, valueX));
              break;
            }
            default:
              moveX.applyDefaults$(moveXVar);
              break;
            }
          }
          moveX.complete$();
          frames.add(moveX);

          // moves the particle vertically
          KeyFrame moveY = new KeyFrame(true);
          moveY.addTriggers$();
          int moveYCount = moveY.count$();
          short[] moveYMap = GETMAP$javafx$animation$KeyFrame();
          // Mirrors the horizontal frame, using y, toY and loc$y.
          for (int moveYVar = 0; moveYVar < moveYCount; moveYVar++) {
            switch (moveYMap[moveYVar]) {
            case 1:
              moveY.set$time(time);
              break;
            case 2:
              moveY.set$canSkip(true);
              break;
            case 3: {
              SequenceVariable values = moveY.loc$values();
              TypeInfo typeInfo = TypeInfo.getTypeInfo();
              KeyValue valueY = new KeyValue(true);
              valueY.addTriggers$();
              int valueYCount = valueY.count$();
              short[] valueYMap = GETMAP$javafx$animation$KeyValue();
              for (int valueYVar = 0; valueYVar < valueYCount; valueYVar++) {
                switch (valueYMap[valueYVar]) {
                case 1:
                  valueY.set$value(new Function0<Float>() {

                    @com.sun.javafx.runtime.annotation.Package
                    public float lambda() {
                      return toY.getAsFloat();
                    }

                    public Float invoke() {
                      return lambda();
                    }
                  });
                  break;
                case 2:
                  valueY.set$interpolate(Interpolator.get$EASEOUT());
                  break;
                case 3:
                  valueY.set$target(Pointer.make(r != null ? r.loc$y() : FloatVariable.make(0.0f)));
                  break;
                default:
                  valueY.applyDefaults$(valueYVar);
                  break;
                }
              }
              valueY.complete$();
              values.setAsSequence(Sequences.singleton(typeInfo, valueY));
              break;
            }
            default:
              moveY.applyDefaults$(moveYVar);
              break;
            }
          }
          moveY.complete$();
          frames.add(moveY);

          // removes the particle once it has moved
          KeyFrame remove = new KeyFrame(true);
          remove.addTriggers$();
          int removeCount = remove.count$();
          short[] removeMap = GETMAP$javafx$animation$KeyFrame();
          for (int removeVar = 0; removeVar < removeCount; removeVar++) {
            switch (removeMap[removeVar]) {
            case 1:
              remove.set$time(time);
              break;
            case 2:
              remove.set$canSkip(true);
              break;
            case 4:
              remove.set$action(new Function0<Void>() {

                @com.sun.javafx.runtime.annotation.Package
                public void lambda() {
                  // Deleting r from the sequence removes it from the group through the content
                  // binding.
                  BlockDestroyedAnimation.this.loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles()
                      .deleteValue(r);
                }

                public Void invoke() {
                  lambda();
                  return null;
                }
              });
              break;
            default:
              remove.applyDefaults$(removeVar);
              break;
            }
          }
          remove.complete$();
          frames.add(remove);
          keyFrames.setAsSequence(frames);
          break;
        }
        default:
          newTimeline.applyDefaults$(timelineVar);
          break;
        }
      }
      newTimeline.complete$();

      timeline.set(newTimeline);
      // Playback is scheduled through FX.deferAction rather than started inline. The function
      // reads the timeline when it runs, and playFromStart starts it from time zero.
      FX.deferAction(new Function0<Void>() {

        @com.sun.javafx.runtime.annotation.Package
        public void lambda() {
          if (timeline.get() != null) timeline.get().playFromStart();
        }

        public Void invoke() {
          lambda();
          return null;
        }
      });
    }
  }

  // Variable slots of this class follow those of Animation.
  public static int VCNT$() {
    if (VCNT$ == -1) {
      // Worked example: if Animation.VCNT$() returns 12, VCNT$ becomes 15, with block at slot 12,
      // color at slot 13 and particles at slot 14.
      VCNT$ = Animation.VCNT$() + 3;
      VOFF$block = VCNT$ - 3;
      VOFF$color = VCNT$ - 2;
      VOFF$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles = VCNT$ - 1;
    }
    return VCNT$;
  }

  @Override
  public int count$() {
    return VCNT$();
  }

  @PublicInitable
  @ScriptPrivate
  public BlockShape get$block() {
    return $block;
  }

  @PublicInitable
  @ScriptPrivate
  public BlockShape set$block(BlockShape value) {
    $block = value;
    VFLGS$0 |= 1;
    return $block;
  }

  @PublicInitable
  @ScriptPrivate
  public ObjectVariable<BlockShape> loc$block() {
    // Each call makes a new ObjectVariable from the current value; get$block and set$block use
    // only the field and never read this location.
    return ObjectVariable.make($block);
  }

  @PublicInitable
  @ScriptPrivate
  public Color get$color() {
    return $color;
  }

  @PublicInitable
  @ScriptPrivate
  public Color set$color(Color value) {
    $color = value;
    VFLGS$0 |= 2;
    return $color;
  }

  @PublicInitable
  @ScriptPrivate
  public ObjectVariable<Color> loc$color() {
    return ObjectVariable.make($color);
  }

  @ScriptPrivate
  public SequenceVariable<Rectangle> loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles() {
    return loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles;
  }

  @Override
  public boolean isInitialized$(int varNum) {
    // Local indices 0, 1 and 2 test bits 1, 2 and 4 for block, color and particles.
    int localNum = varNum - (VCNT$ - 3);
    if (localNum < 0) {
      return super.isInitialized$(varNum);
    }
    int bit = localNum & 0x1f;
    return (VFLGS$0 & 1 << bit) != 0;
  }

  @Override
  public void applyDefaults$(int varNum) {
    switch (varNum - VCNT$) {
    case -3:
      if ((VFLGS$0 & 1) == 0) set$block($block);
      return;
    case -2:
      if ((VFLGS$0 & 2) == 0) set$color($color);
      return;
    case -1:
      // An unset particle variable defaults to an empty sequence.
      if ((VFLGS$0 & 4) == 0) {
        loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles()
            .setAsSequence((Sequence) TypeInfo.getTypeInfo().emptySequence);
      }
      return;
    default:
      super.applyDefaults$(varNum);
      return;
    }
  }

  @Override
  public Location loc$(int varNum) {
    switch (varNum - VCNT$) {
    case -3:
      return loc$block();
    case -2:
      return loc$color();
    case -1:
      return loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles();
    default:
      return super.loc$(varNum);
    }
  }

  public static short[] GETMAP$javafx$scene$shape$Rectangle() {
    // Built once on first use and cached in the static field; later calls reuse it.
    return MAP$javafx$scene$shape$Rectangle == null
        ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
            new int[] { Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$width, Rectangle.VOFF$height,
                Rectangle.VOFF$fill }))
        : MAP$javafx$scene$shape$Rectangle;
  }

  public static short[] GETMAP$javafx$animation$KeyFrame() {
    return MAP$javafx$animation$KeyFrame == null
        ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
            new int[] { KeyFrame.VOFF$time, KeyFrame.VOFF$canSkip, KeyFrame.VOFF$values, KeyFrame.VOFF$action }))
        : MAP$javafx$animation$KeyFrame;
  }

  public static short[] GETMAP$javafx$animation$KeyValue() {
    return MAP$javafx$animation$KeyValue == null
        ? (MAP$javafx$animation$KeyValue = FXBase.makeInitMap$(KeyValue.VCNT$(),
            new int[] { KeyValue.VOFF$value, KeyValue.VOFF$interpolate, KeyValue.VOFF$target }))
        : MAP$javafx$animation$KeyValue;
  }

  public static short[] GETMAP$javafx$animation$Timeline() {
    return MAP$javafx$animation$Timeline == null
        ? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
            new int[] { Timeline.VOFF$repeatCount, Timeline.VOFF$framerate, Timeline.VOFF$keyFrames }))
        : MAP$javafx$animation$Timeline;
  }

  @Override
  public void initialize$() {
    addTriggers$();
    applyDefaults$();
    complete$();
  }

  /**
   * Full construction: this(false) skips initialization, and initialize$ then runs triggers,
   * defaults and complete$.
   */
  public BlockDestroyedAnimation() {
    this(false);
    initialize$();
  }

  public BlockDestroyedAnimation(boolean dummy) {
    super(dummy);
  }
}

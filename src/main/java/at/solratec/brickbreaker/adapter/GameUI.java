/*
 * Presents a brick-breaker game model as JavaFX nodes and keeps the display in step with the
 * model. Three observable sequences hold the on-screen objects, the animations currently running
 * and the message texts, and postInit$ builds a frame group sized from factor. init(Game) rebuilds
 * the shapes from the game's field and bouncer and registers a game listener. That listener and a
 * field listener, each created as the default of its own variable, turn model events into shape
 * insertions and removals, animations, score updates and a game-over message. Most sequence
 * changes are queued with FX.deferAction, and the VFLGS$0 bits record which variables have been
 * set.
 */
package at.solratec.brickbreaker.adapter;

import at.solratec.brickbreaker.model.Ball;
import at.solratec.brickbreaker.model.Block;
import at.solratec.brickbreaker.model.BonusItem;
import at.solratec.brickbreaker.model.Bouncer;
import at.solratec.brickbreaker.model.Coords;
import at.solratec.brickbreaker.model.Field;
import at.solratec.brickbreaker.model.Game;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.FloatArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.lang.Duration;
import javafx.lang.FX;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polyline;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * A JavaFX runtime object whose variables are reached through offsets placed after FXBase's own
 * variables; the no-argument constructor fully initializes it, while GameUI(true) leaves the
 * caller to set variables and then call complete$.
 */
@Public public class GameUI extends FXBase implements FXObject {
	// List of all the script-level variables index numbers:
	public static int VCNT$ = -1;
	/**
	 * These offsets start counted from zero; the first call to VCNT$() rewrites every one of them
	 * to sit after FXBase's variables.
	 */
	public static int VOFF$factor = 0;
	public static int VOFF$width = VOFF$factor + 1;
	public static int VOFF$height = VOFF$width + 1;
	public static int VOFF$ballColor = VOFF$height + 1;
	public static int VOFF$bonusColor = VOFF$ballColor + 1;
	public static int VOFF$at$solratec$brickbreaker$adapter$GameUI$score = VOFF$bonusColor + 1;
	public static int VOFF$frame = VOFF$at$solratec$brickbreaker$adapter$GameUI$score + 1;
	public static int VOFF$objects = VOFF$frame + 1;
	public static int VOFF$animations = VOFF$objects + 1;
	public static int VOFF$messages = VOFF$animations + 1;
	public static int VOFF$at$solratec$brickbreaker$adapter$GameUI$fieldListener = VOFF$messages + 1;
	public static int VOFF$at$solratec$brickbreaker$adapter$GameUI$gameListener = VOFF$at$solratec$brickbreaker$adapter$GameUI$fieldListener + 1;
	
	// Bitmask to mark script-level variables as initialized:
	int VFLGS$0 = 0;
	
	// Cached initialization maps of the object literals built in this class
	static short[] MAP$javafx$scene$shape$Rectangle;
	static short[] MAP$javafx$animation$KeyFrame;
	/**
	 * Unlike the other maps, this one and MAP$Game$anon4 are filled by the static initializer of
	 * the matching listener class, not on first lookup.
	 */
	static short[] MAP$Field$anon3;
	static short[] MAP$at$solratec$brickbreaker$adapter$BlockShape;
	static short[] MAP$javafx$scene$text$Text;
	static short[] MAP$javafx$animation$Timeline;
	static short[] MAP$at$solratec$brickbreaker$adapter$BouncerShape;
	static short[] MAP$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation;
	static short[] MAP$javafx$scene$shape$Polyline;
	static short[] MAP$Game$anon4;
	static short[] MAP$at$solratec$brickbreaker$adapter$MovingObjectShape;
	
	/**
	 * Requires an initialized GameUI, because the game listener only exists once its default has
	 * been applied by initialize$.
	 */
	@Public
	public void init(Game game) {
		if (game == null) {
			throw new IllegalArgumentException("Game mustn't be null!");
		}
		// Resetting first stops moving shapes and queues the clearing of old shapes and messages
		// before any new shape is queued.
		reset(game);
		// Removing before adding means a second init with the same game re-registers the same
		// listener object rather than adding a second copy, provided removeGameListener drops an
		// existing entry.
		if (game != null) {
			game.removeGameListener(get$at$solratec$brickbreaker$adapter$GameUI$gameListener());
		}
		if (game != null) {
			game.addGameListener(get$at$solratec$brickbreaker$adapter$GameUI$gameListener());
		}
	}
	
	/**
	 * Stops the timelines of moving shapes only; block and bouncer shapes are left as they are. It
	 * walks the sequence as it is now, so a shape whose deferred insertion has not run yet is not
	 * stopped.
	 */
	@ScriptPrivate
	public void stopAllTimelines() {
		Sequence<? extends ObjectShape> objectSeq = loc$objects().getAsSequence();
		int limit = Sequences.size(objectSeq);
		for (int index = 0; index < limit; ++index) {
			ObjectShape o = objectSeq.get(index);
			if ((o instanceof MovingObjectShape) && (o != null))
				{
					((MovingObjectShape) o ).stop();
				}
		}
	}
	
	/**
	 * The order matters: the deferred deleteAll calls for messages and objects are queued before
	 * the deferred inserts made by initField, initBouncer and initMessages. When the queue runs,
	 * the old level's shapes vanish first and the new ones remain. With a null game only the score
	 * text is put back.
	 */
	@ScriptPrivate
	public void reset(Game game) {
		Bouncer bouncer = null;
		Field field = null;
		stopAllTimelines();
		clearMessages();
		clearObjectShapes();
		if (game != null) {
			field = (game != null ? game.getField() : null);
			bouncer = (game != null ? game.getBouncer() : null);
		}
		initField(field);
		initBouncer(bouncer);
		initMessages();
	}
	
	@ScriptPrivate
	public void initMessages() {
		// Deferred so that it runs after the deleteAll queued by clearMessages; inserted directly,
		// the score would be wiped again.
		FX.deferAction(new Function0<Void>() {
			public Void invoke() {
				loc$messages().insert(get$at$solratec$brickbreaker$adapter$GameUI$score());
				return null;
			}
		});
	}
	
	/**
	 * Listens to the field and adds one BlockShape for each block that exists and is not
	 * destroyed. A null field adds nothing and registers nothing.
	 */
	@ScriptPrivate
	public void initField(Field field) {
		if (field == null) {
			return;
		}
		// The same remove-then-add pairing as in init keeps the shared field listener from being
		// registered twice on one field.
		if (field != null) {
			field.removeFieldListener(get$at$solratec$brickbreaker$adapter$GameUI$fieldListener());
		}
		if (field != null) {
			field.addFieldListener(get$at$solratec$brickbreaker$adapter$GameUI$fieldListener());
		}
		{
			int row = 0;
			// Scans row by row, with y fixed per row and x running across the width, using the
			// field's own dimensions.
			for (int rows = (field != null ? field.getHeight() : 0); row < rows; row++) {
				final int y = row;
				{
					int column = 0;
					for (int columns = (field != null ? field.getWidth() : 0); column < columns; column++) {
						int x = column;
						Block block = field != null ? field.getBlock(x, y) : null;
						// True only for a non-null block whose isDestroyed() is false; empty cells
						// and destroyed blocks get no shape.
						if ((block != null && !(block == null
								|| (block).isDestroyed() != false))) {
							// Object literal pattern used throughout: construct uninitialized, add
							// triggers, then for each variable offset either set the literal's
							// value or apply the default, and finally complete$.
							BlockShape blockShape = new BlockShape(true);
							blockShape.addTriggers$();
							int varCount = blockShape.count$();
							short[] initMap = GETMAP$at$solratec$brickbreaker$adapter$BlockShape();
							for (int varNum = 0; varNum < varCount; varNum++) {
								// A map entry of 1 or 2 is the variable's position in GETMAP's
								// list (factor, then coords); 0 falls to the default branch.
								switch (initMap[varNum]) {
									case 1:
										blockShape.set$factor(get$factor());
										break;
									case 2:
										blockShape.set$coords(block);
										break;
									default:
										blockShape.applyDefaults$(varNum);
										break;
								}
							}
							blockShape.complete$();
							// The shape only appears in objects when the deferred insert runs, so
							// getObjectShape cannot find it before then.
							addObjectShape(blockShape);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds one BouncerShape for a non-null bouncer, sharing factor and taking the bouncer itself
	 * as coords.
	 */
	@ScriptPrivate
	public void initBouncer(Bouncer realBouncer) {
		if (realBouncer != null) {
			BouncerShape bouncerShape = new BouncerShape(true);
			bouncerShape.addTriggers$();
			int varCount = bouncerShape.count$();
			short[] initMap = GETMAP$at$solratec$brickbreaker$adapter$BouncerShape();
			for (int varNum = 0; varNum < varCount; varNum++) {
				switch (initMap[varNum]) {
					case 1:
						bouncerShape.set$factor(get$factor());
						break;
					case 2:
						bouncerShape.set$coords(realBouncer);
						break;
					case 3:
						// The length is the bouncer's horizontal extent; for example minX 12 and
						// maxX 18 give a length of 6.
						bouncerShape.set$length((realBouncer != null ? realBouncer.getMaxX() : 0) - (realBouncer != null ? realBouncer.getMinX() : 0));
						break;
					default:
						bouncerShape.applyDefaults$(varNum);
						break;
				}
			}
			bouncerShape.complete$();
			addObjectShape(bouncerShape);
		}
	}
	
	@ScriptPrivate
	public void clearMessages() {
		FX.deferAction(new Function0<Void>() {
			public Void invoke() {
				loc$messages().deleteAll();
				return null;
			}
		});
	}
	
	@ScriptPrivate
	public void clearObjectShapes() {
		FX.deferAction(new Function0<Void>() {
			public Void invoke() {
				loc$objects().deleteAll();
				return null;
			}
		});
	}
	
	/**
	 * A null shape is ignored; otherwise the insertion is queued rather than done now.
	 */
	@ScriptPrivate
	public void addObjectShape(final ObjectShape shape) {
		if (shape != null) {
			FX.deferAction(new Function0<Void>() {
				public Void invoke() {
					loc$objects().insert(shape);
					return null;
				}
			});
		}
	}
	
	@ScriptPrivate
	public void removeObjectShape(final ObjectShape shape) {
		if (shape != null) {
			FX.deferAction(new Function0<Void>() {
				public Void invoke() {
					loc$objects().deleteValue(shape);
					return null;
				}
			});
		}
	}
	
	/**
	 * The lookup itself is deferred, so it sees shapes whose queued insertion ran earlier. It then
	 * calls the shape overload, which queues the deletion one step further. If no shape has the
	 * ID, the null result is ignored.
	 */
	@ScriptPrivate
	public void removeObjectShape(final Coords coords) {
		FX.deferAction(new Function0<Void>() {
			public Void invoke() {
				removeObjectShape(getObjectShape(coords));
				return null;
			}
		});
	}
	
	/**
	 * Linear search for the first shape whose ID equals the coords' ID; null coords or no match
	 * return null.
	 */
	@ScriptPrivate
	public ObjectShape getObjectShape(Coords coords) {
		if (coords == null) {
			return null;
		}
		int id = coords != null ? coords.getID() : 0;
		Sequence<? extends ObjectShape> objectSeq = loc$objects().getAsSequence();
		int limit = Sequences.size(objectSeq);
		for (int index = 0; index < limit; ++index) {
			ObjectShape o = objectSeq.get(index);
			if ((o != null && (o != null ? o.getID() : 0) == id))
				{
					return o;
				}
		}
		return null;
	}
	
	/**
	 * Freezes the moving shapes and queues a large "Game over" text in messages next to the score.
	 * With factor 10, width 400 and height 410 place it at x = 400 * 3 / 8 = 150 and y = 410 / 2 =
	 * 205, in integer arithmetic.
	 */
	@ScriptPrivate
	public void processGameOver() {
		// Holds the finished Text so the deferred action below can read it.
		final ObjectVariable<Text> text = ObjectVariable.make();
		stopAllTimelines();
		{
			Text gameOverText = new Text(true);
			gameOverText.addTriggers$();
			int textVarCount = gameOverText.count$();
			short[] textInitMap = GETMAP$javafx$scene$text$Text();
			for (int textVarNum = 0; textVarNum < textVarCount; textVarNum++) {
				switch (textInitMap[textVarNum]) {
					case 1:
						{
							Font font = new Font(true);
							font.addTriggers$();
							int fontVarCount = font.count$();
							// Only the size variable is given a value (32); every other font
							// variable gets its default.
							int sizeOffset = Font.VOFF$size;
							for (int fontVarNum = 0; fontVarNum < fontVarCount; fontVarNum++) {
								if (fontVarNum == sizeOffset) {
									font.set$size(32.0F);
								} else {
									font.applyDefaults$(fontVarNum);
								}
							}
							font.complete$();
							gameOverText.set$font(font);
							break;
						}
					case 2:
						// Text map positions are font 1, x 2, y 3 and content 4, as listed in
						// GETMAP$javafx$scene$text$Text.
						gameOverText.set$x(get$width() * 3 / 8);
						break;
					case 3:
						gameOverText.set$y(get$height() / 2);
						break;
					case 4:
						gameOverText.set$content("Game over");
						break;
					default:
						gameOverText.applyDefaults$(textVarNum);
						break;
				}
			}
			gameOverText.complete$();
			text.set(gameOverText);
		}
		FX.deferAction(new Function0<Void>() {
			public Void invoke() {
				loc$messages().insert(text.get());
				return null;
			}
		});
	}
	
	/**
	 * Runs an animation and keeps it in the animations sequence for its duration. A one-shot
	 * timeline whose single key frame sits at the animation's duration removes the animation when
	 * that frame fires. A null animation is ignored.
	 */
	@ScriptPrivate
	public void addAnimation(final Animation animation) {
		final ObjectVariable<Timeline> timeline = ObjectVariable.make();
		if (animation == null) {
			return;
		}
		{
			Timeline keyTimeline = new Timeline(true);
			keyTimeline.addTriggers$();
			int timelineVarCount = keyTimeline.count$();
			short[] timelineInitMap = GETMAP$javafx$animation$Timeline();
			for (int timelineVarNum = 0; timelineVarNum < timelineVarCount; timelineVarNum++) {
				switch (timelineInitMap[timelineVarNum]) {
					case 1:
						// A repeat count of 1 plays the key frame once, so the removal action
						// fires once.
						keyTimeline.set$repeatCount(1.0F);
						break;
					case 2:
						{
							SequenceVariable keyFramesVariable = keyTimeline.loc$keyFrames();
							// Capacity 1, for the single key frame.
							ObjectArraySequence<KeyFrame> keyFrames = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
							KeyFrame keyFrame = new KeyFrame(true);
							keyFrame.addTriggers$();
							int frameVarCount = keyFrame.count$();
							short[] frameInitMap = GETMAP$javafx$animation$KeyFrame();
							for (int frameVarNum = 0; frameVarNum < frameVarCount; frameVarNum++) {
								switch (frameInitMap[frameVarNum]) {
									case 1:
										keyFrame.set$time(animation != null ? animation.getDuration() : Duration.valueOf(0.0));
										break;
									case 2:
										// canSkip allows this frame to be skipped when the
										// timeline falls behind.
										keyFrame.set$canSkip(true);
										break;
									case 3:
										// This action is what takes the animation back out of
										// animations; without it the sequence would keep every
										// finished animation.
										keyFrame.set$action(new Function0<Void>() {
											public Void invoke() {
												loc$animations().deleteValue(animation);
												return null;
											}
										});
										break;
									default:
										keyFrame.applyDefaults$(frameVarNum);
										break;
								}
							}
							keyFrame.complete$();
							keyFrames.add(keyFrame);
							keyFramesVariable.setAsSequence(keyFrames);
							break;
						}
					default:
						keyTimeline.applyDefaults$(timelineVarNum);
						break;
				}
			}
			keyTimeline.complete$();
			timeline.set(keyTimeline);
		}
		// Insertion, execute and playFromStart all run in the same deferred step, so the animation
		// is in the sequence before its timeline can remove it.
		FX.deferAction(new Function0<Void>() {
			public Void invoke() {
				loc$animations().insert(animation);
				if (animation != null) {
					animation.execute();
				}
				if (timeline.get() != null) {
					timeline.get().playFromStart();
				}
				return null;
			}
		});
	}
	
	/**
	 * Computed once: the total is FXBase's count plus 12, and the last 12 slots belong to this
	 * class in declaration order. If FXBase reported 5, VCNT$ would be 17, factor 5 and
	 * gameListener 16.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			VCNT$ = FXBase.VCNT$() + 12;
			VOFF$factor = VCNT$ - 12;
			VOFF$width = VCNT$ - 11;
			VOFF$height = VCNT$ - 10;
			VOFF$ballColor = VCNT$ - 9;
			VOFF$bonusColor = VCNT$ - 8;
			VOFF$at$solratec$brickbreaker$adapter$GameUI$score = VCNT$ - 7;
			VOFF$frame = VCNT$ - 6;
			VOFF$objects = VCNT$ - 5;
			VOFF$animations = VCNT$ - 4;
			VOFF$messages = VCNT$ - 3;
			VOFF$at$solratec$brickbreaker$adapter$GameUI$fieldListener = VCNT$ - 2;
			VOFF$at$solratec$brickbreaker$adapter$GameUI$gameListener = VCNT$ - 1;
		}
		return VCNT$;
	}
	
	public int count$() {
		return VCNT$();
	}
	
	@PublicInitable
	@ScriptPrivate
	@SourceName("factor")
	public int $factor = 0;
	
	@ScriptPrivate
	@PublicInitable
	public int get$factor() {
		return $factor;
	}
	
	@ScriptPrivate
	@PublicInitable
	public int set$factor(final int value) {
		// Bit 0x1 marks factor as set, so applyDefaults$ leaves it alone.
		VFLGS$0 |= 0x1;
		return $factor = value;
	}
	
	@ScriptPrivate
	@PublicInitable
	public IntVariable loc$factor() {
		// Each call makes a new variable holding the current value instead of returning a stored
		// location.
		return IntVariable.make($factor);
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("width")
	public int $width = 0;
	
	@ScriptPrivate
	@PublicReadable
	public int get$width() {
		// Once loc$width exists it holds the value, and $width is no longer read.
		if (loc$width != null) {
			return loc$width.getAsInt();
		} else {
			return $width;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	public int set$width(final int value) {
		if (loc$width != null) {
			int result = loc$width.setAsInt(value);
			VFLGS$0 |= 0x2;
			return result;
		} else {
			$width = value;
			VFLGS$0 |= 0x2;
			return $width;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("width")
	public IntVariable loc$width;
	
	@ScriptPrivate
	@PublicReadable
	public IntVariable loc$width() {
		if (loc$width != null) {
			return loc$width;
		} else {
			// The stored value is carried over only if width was set (bit 0x2); otherwise the new
			// variable starts unset so setDefault can fill it.
			loc$width = ((VFLGS$0 & 0x2) != 0 ? IntVariable.make($width) : IntVariable.make());
			return loc$width;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("height")
	public int $height = 0;
	
	@ScriptPrivate
	@PublicReadable
	public int get$height() {
		if (loc$height != null) {
			return loc$height.getAsInt();
		} else {
			return $height;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	public int set$height(final int value) {
		if (loc$height != null) {
			int result = loc$height.setAsInt(value);
			VFLGS$0 |= 0x4;
			return result;
		} else {
			$height = value;
			VFLGS$0 |= 0x4;
			return $height;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("height")
	public IntVariable loc$height;
	
	@ScriptPrivate
	@PublicReadable
	public IntVariable loc$height() {
		if (loc$height != null) {
			return loc$height;
		} else {
			loc$height = ((VFLGS$0 & 0x4) != 0 ? IntVariable.make($height) : IntVariable.make());
			return loc$height;
		}
	}
	
	@Def
	@PublicReadable
	@ScriptPrivate
	@SourceName("ballColor")
	public Color $ballColor = null;
	
	@Def
	@PublicReadable
	@ScriptPrivate
	public Color get$ballColor() {
		return $ballColor;
	}
	
	@Def
	@PublicReadable
	@ScriptPrivate
	public Color set$ballColor(final Color value) {
		VFLGS$0 |= 0x8;
		// Bit 0x8 marks ballColor as set; applyDefaults$ sets this variable whether or not the bit
		// is on.
		return $ballColor = value;
	}
	
	@Def
	@PublicReadable
	@ScriptPrivate
	public ObjectVariable<Color> loc$ballColor() {
		return ObjectVariable.make($ballColor);
	}
	
	@Def
	@PublicReadable
	@ScriptPrivate
	@SourceName("bonusColor")
	public Color $bonusColor = null;
	
	@Def
	@PublicReadable
	@ScriptPrivate
	public Color get$bonusColor() {
		return $bonusColor;
	}
	
	@Def
	@PublicReadable
	@ScriptPrivate
	public Color set$bonusColor(final Color value) {
		VFLGS$0 |= 0x10;
		return $bonusColor = value;
	}
	
	@Def
	@PublicReadable
	@ScriptPrivate
	public ObjectVariable<Color> loc$bonusColor() {
		return ObjectVariable.make($bonusColor);
	}
	
	@Def
	@ScriptPrivate
	@SourceName("score")
	public Text $at$solratec$brickbreaker$adapter$GameUI$score = null;
	
	@Def
	@ScriptPrivate
	public Text get$at$solratec$brickbreaker$adapter$GameUI$score() {
		return $at$solratec$brickbreaker$adapter$GameUI$score;
	}
	
	@Def
	@ScriptPrivate
	public Text set$at$solratec$brickbreaker$adapter$GameUI$score(final Text value) {
		VFLGS$0 |= 0x20;
		return $at$solratec$brickbreaker$adapter$GameUI$score = value;
	}
	
	@Def
	@ScriptPrivate
	public ObjectVariable<Text> loc$at$solratec$brickbreaker$adapter$GameUI$score() {
		return ObjectVariable.make($at$solratec$brickbreaker$adapter$GameUI$score);
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("frame")
	public Group $frame = null;
	
	@ScriptPrivate
	@PublicReadable
	public Group get$frame() {
		if (loc$frame != null) {
			return loc$frame.get();
		} else {
			return $frame;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	public Group set$frame(final Group value) {
		if (loc$frame != null) {
			Group result = loc$frame.set(value);
			VFLGS$0 |= 0x40;
			return result;
		} else {
			$frame = value;
			VFLGS$0 |= 0x40;
			return $frame;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("frame")
	public ObjectVariable<Group> loc$frame;
	
	@ScriptPrivate
	@PublicReadable
	public ObjectVariable<Group> loc$frame() {
		if (loc$frame != null) {
			return loc$frame;
		} else {
			// Same migration as for width, with bit 0x40; $frame is then cleared so the group is
			// held only by the location.
			loc$frame = ((VFLGS$0 & 0x40) != 0 ? ObjectVariable.make($frame) : ObjectVariable.make());
			$frame = null;
			return loc$frame;
		}
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("objects")
	public SequenceVariable<ObjectShape> loc$objects = SequenceVariable.make(TypeInfo.getTypeInfo());
	
	@ScriptPrivate
	@PublicReadable
	public SequenceVariable<ObjectShape> loc$objects() {
		return loc$objects;
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("animations")
	public SequenceVariable<Animation> loc$animations = SequenceVariable.make(TypeInfo.getTypeInfo());
	
	@ScriptPrivate
	@PublicReadable
	public SequenceVariable<Animation> loc$animations() {
		return loc$animations;
	}
	
	@ScriptPrivate
	@PublicReadable
	@SourceName("messages")
	public SequenceVariable<Text> loc$messages = SequenceVariable.make(TypeInfo.getTypeInfo());
	
	@ScriptPrivate
	@PublicReadable
	public SequenceVariable<Text> loc$messages() {
		return loc$messages;
	}
	
	@Def
	@ScriptPrivate
	@SourceName("fieldListener")
	public Field.FieldListener $at$solratec$brickbreaker$adapter$GameUI$fieldListener = null;
	
	@Def
	@ScriptPrivate
	public Field.FieldListener get$at$solratec$brickbreaker$adapter$GameUI$fieldListener() {
		return $at$solratec$brickbreaker$adapter$GameUI$fieldListener;
	}
	
	@Def
	@ScriptPrivate
	public Field.FieldListener set$at$solratec$brickbreaker$adapter$GameUI$fieldListener(final Field.FieldListener value) {
		VFLGS$0 |= 0x400;
		return $at$solratec$brickbreaker$adapter$GameUI$fieldListener = value;
	}
	
	@Def
	@ScriptPrivate
	public ObjectVariable<Field.FieldListener> loc$at$solratec$brickbreaker$adapter$GameUI$fieldListener() {
		return ObjectVariable.make($at$solratec$brickbreaker$adapter$GameUI$fieldListener);
	}
	
	@Def
	@ScriptPrivate
	@SourceName("gameListener")
	public Game.GameListener $at$solratec$brickbreaker$adapter$GameUI$gameListener = null;
	
	@Def
	@ScriptPrivate
	public Game.GameListener get$at$solratec$brickbreaker$adapter$GameUI$gameListener() {
		return $at$solratec$brickbreaker$adapter$GameUI$gameListener;
	}
	
	@Def
	@ScriptPrivate
	public Game.GameListener set$at$solratec$brickbreaker$adapter$GameUI$gameListener(final Game.GameListener value) {
		VFLGS$0 |= 0x800;
		return $at$solratec$brickbreaker$adapter$GameUI$gameListener = value;
	}
	
	@Def
	@ScriptPrivate
	public ObjectVariable<Game.GameListener> loc$at$solratec$brickbreaker$adapter$GameUI$gameListener() {
		return ObjectVariable.make($at$solratec$brickbreaker$adapter$GameUI$gameListener);
	}
	
	@Override
	public boolean isInitialized$(int varNum) {
		// Offset within this class's 12 variables, mapped to a flag bit. Width at offset 1 checks
		// bit 0x2, and objects at offset 7 checks 0x80, the same bits tested in applyDefaults$.
		// Offsets below zero belong to FXBase.
		int off = varNum - (VCNT$ - 12);
		if (off < 0) return super.isInitialized$(varNum);
		int bit = off & 31;
		return (VFLGS$0 & (1<<bit)) != 0;
	}
	
	@Override
	public void applyDefaults$(int varNum) {
		// varNum minus VCNT$ is -12 for factor up to -1 for gameListener. The flag checks skip
		// defaults for variables an object literal already set, while the colors, score and
		// listeners are replaced each time their case runs.
		switch (varNum - VCNT$) {
			case -12: // GameUI.factor
			if ((VFLGS$0 & 0x1) == 0) { set$factor($factor); };
			return;
			case -11: // GameUI.width
			// With a location present its own default is applied; otherwise the current plain
			// value is written back, which also sets the flag bit.
			if ((VFLGS$0 & 0x2) == 0) { if (loc$width != null) {
				loc$width.setDefault();
			} else {
				set$width($width);
			}; };
			return;
			case -10: // GameUI.height
			if ((VFLGS$0 & 0x4) == 0) { if (loc$height != null) {
				loc$height.setDefault();
			} else {
				set$height($height);
			}; };
			return;
			case -9: // GameUI.ballColor
			set$ballColor(Color.get$BLUE());
			return;
			case -8: // GameUI.bonusColor
			set$bonusColor(Color.get$LIGHTGREEN());
			return;
			case -7: // GameUI.score
			{
				// Default score display: 16-point text at (10, 20) reading "0".
				Text scoreText = new Text(true);
				scoreText.addTriggers$();
				int textVarCount = scoreText.count$();
				short[] textInitMap = GETMAP$javafx$scene$text$Text();
				for (int textVarNum = 0; textVarNum < textVarCount; textVarNum++) {
					switch (textInitMap[textVarNum]) {
						case 1:
							{
								Font font = new Font(true);
								font.addTriggers$();
								int fontVarCount = font.count$();
								int sizeOffset = Font.VOFF$size;
								for (int fontVarNum = 0; fontVarNum < fontVarCount; fontVarNum++) {
									if (fontVarNum == sizeOffset) {
										font.set$size(16.0F);
									} else {
										font.applyDefaults$(fontVarNum);
									}
								}
								font.complete$();
								scoreText.set$font(font);
								break;
							}
						case 2:
							scoreText.set$x(10.0F);
							break;
						case 3:
							scoreText.set$y(20.0F);
							break;
						case 4:
							scoreText.set$content("0");
							break;
						default:
							scoreText.applyDefaults$(textVarNum);
							break;
					}
				}
				scoreText.complete$();
				set$at$solratec$brickbreaker$adapter$GameUI$score(scoreText);
				return;
			}
			case -6: // GameUI.frame
			if ((VFLGS$0 & 0x40) == 0) { if (loc$frame != null) {
				loc$frame.setDefault();
			} else {
				set$frame($frame);
			}; };
			return;
			case -5: // GameUI.objects
			if ((VFLGS$0 & 0x80) == 0) { loc$objects().setAsSequence((Sequence) TypeInfo.getTypeInfo().emptySequence); };
			return;
			case -4: // GameUI.animations
			if ((VFLGS$0 & 0x100) == 0) { loc$animations().setAsSequence((Sequence) TypeInfo.getTypeInfo().emptySequence); };
			return;
			case -3: // GameUI.messages
			if ((VFLGS$0 & 0x200) == 0) { loc$messages().setAsSequence((Sequence) TypeInfo.getTypeInfo().emptySequence); };
			return;
			case -2: // GameUI.fieldListener
			{
				// Field listener bound to this GameUI through outer; it declares no variables, so
				// its count equals FXBase's.
				@Static
				@ScriptPrivate
				final class FieldListenerImpl extends FXBase implements FXObject, Field.FieldListener {
					public static int VCNT$ = -1;
					public GameUI outer;
					
					static {
						// Built when the class is initialized; the empty list means every variable
						// takes its default.
						GameUI.MAP$Field$anon3 = FXBase.makeInitMap$(VCNT$(), new int[0]);
					}
					
					@Public
					public void blockHit(Field field, Block block, int oldStrength, int newStrength) {
						// A strength of 0 means the block was destroyed: a red destruction
						// animation is built from its current shape, played, and the shape
						// removed. A drop that leaves strength above zero only calls hit() on the
						// shape; an equal or higher strength changes nothing.
						if (newStrength == 0) {
							GameUI ui = getOuter();
							BlockDestroyedAnimation animation = new BlockDestroyedAnimation(true);
							animation.addTriggers$();
							int varCount = animation.count$();
							short[] initMap = GameUI.GETMAP$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation();
							for (int varNum = 0; varNum < varCount; varNum++) {
								switch (initMap[varNum]) {
									case 1:
										animation.set$factor(getOuter().get$factor());
										break;
									case 2:
										// Looked up now, not deferred, so the cast gets the
										// BlockShape that initField inserted for this block's ID,
										// or null if there is none.
										animation.set$block(((BlockShape) getOuter().getObjectShape(block)));
										break;
									case 3:
										animation.set$color(Color.get$RED());
										break;
									default:
										animation.applyDefaults$(varNum);
										break;
								}
							}
							animation.complete$();
							ui.addAnimation(animation);
							// The block is passed as Coords, so removal goes through the ID lookup
							// overload.
							getOuter().removeObjectShape(block);
						} else if (oldStrength > newStrength) {
							BlockShape toCheck = (BlockShape) getOuter().getObjectShape(block);
							if (toCheck != null) {
								toCheck.hit();
							}
						}
					}
					
					public static int VCNT$() {
						if (VCNT$ == -1) {
							VCNT$ = FXBase.VCNT$() + 0;
						}
						return VCNT$;
					}
					
					public int count$() {
						return VCNT$();
					}
					
					public void initialize$() {
						addTriggers$();
						applyDefaults$();
						complete$();
					}
					
					public GameUI getOuter() {
						return outer;
					}
					
					/**
					 * The flag is passed on to FXBase; the caller then runs addTriggers$,
					 * applyDefaults$ and complete$ itself, as the code below does.
					 */
					public FieldListenerImpl(GameUI outer, boolean dummy) {
						super(dummy);
						this.outer = outer;
					}
				}
				// One listener per GameUI, created when this default is applied and kept in its
				// variable for init and initField to register.
				FieldListenerImpl fieldListener = new FieldListenerImpl(this, true);
				fieldListener.addTriggers$();
				fieldListener.applyDefaults$();
				fieldListener.complete$();
				set$at$solratec$brickbreaker$adapter$GameUI$fieldListener(fieldListener);
				return;
			}
			case -1: // GameUI.gameListener
			{
				@Static
				@ScriptPrivate
				final class GameListenerImpl extends FXBase implements FXObject, Game.GameListener {
					public static int VCNT$ = -1;
					public GameUI outer;
					
					static {
						GameUI.MAP$Game$anon4 = FXBase.makeInitMap$(VCNT$(), new int[0]);
					}
					
					/**
					 * Each ball gets a moving shape tracking the ball as its coords, colored with
					 * ballColor (blue by default).
					 */
					@Public
					public void ballAdded(Game game, Ball ball) {
						GameUI ui = getOuter();
						MovingObjectShape ballObjectShape = new MovingObjectShape(true);
						ballObjectShape.addTriggers$();
						int varCount = ballObjectShape.count$();
						short[] initMap = GameUI.GETMAP$at$solratec$brickbreaker$adapter$MovingObjectShape();
						for (int varNum = 0; varNum < varCount; varNum++) {
							switch (initMap[varNum]) {
								case 1:
									ballObjectShape.set$factor(getOuter().get$factor());
									break;
								case 2:
									ballObjectShape.set$coords(ball);
									break;
								case 3:
									ballObjectShape.set$color(getOuter().get$ballColor());
									break;
								default:
									ballObjectShape.applyDefaults$(varNum);
									break;
							}
						}
						ballObjectShape.complete$();
						ui.addObjectShape(ballObjectShape);
					}
					
					/**
					 * Removal is by the ball's ID through the deferred lookup.
					 */
					@Public
					public void ballRemoved(Game game, Ball ball) {
						getOuter().removeObjectShape(ball);
					}
					
					/**
					 * Same as ballAdded, but colored with bonusColor (light green by default).
					 */
					@Public
					public void bonusItemAdded(Game game, BonusItem bonusItem) {
						GameUI ui = getOuter();
						MovingObjectShape bonusObjectShape = new MovingObjectShape(true);
						bonusObjectShape.addTriggers$();
						int varCount = bonusObjectShape.count$();
						short[] initMap = GameUI.GETMAP$at$solratec$brickbreaker$adapter$MovingObjectShape();
						for (int varNum = 0; varNum < varCount; varNum++) {
							switch (initMap[varNum]) {
								case 1:
									bonusObjectShape.set$factor(getOuter().get$factor());
									break;
								case 2:
									bonusObjectShape.set$coords(bonusItem);
									break;
								case 3:
									bonusObjectShape.set$color(getOuter().get$bonusColor());
									break;
								default:
									bonusObjectShape.applyDefaults$(varNum);
									break;
							}
						}
						bonusObjectShape.complete$();
						ui.addObjectShape(bonusObjectShape);
					}
					
					@Public
					public void bonusItemRemoved(Game game, BonusItem bonusItem) {
						getOuter().removeObjectShape(bonusItem);
					}
					
					@Public
					public void gameStarted(Game game) {
					}
					
					/**
					 * The text update is deferred like the other display changes; newScore is
					 * final so the action can capture it. oldScore is not used.
					 */
					@Public
					public void scoreChanged(Game game, int oldScore, final int newScore) {
						FX.deferAction(new Function0<Void>() {
							public Void invoke() {
								String scoreText = String.valueOf(newScore);
								if (GameListenerImpl.this.getOuter().get$at$solratec$brickbreaker$adapter$GameUI$score() != null) {
									GameListenerImpl.this.getOuter().get$at$solratec$brickbreaker$adapter$GameUI$score().set$content(scoreText);
								}
								return null;
							}
						});
					}
					
					@Public
					public void levelStarted(Game game, int newLevel) {
						// A new level rebuilds all shapes from the game's current field and
						// bouncer and restores the score message.
						getOuter().reset(game);
					}
					
					@Public
					public void gamePaused(Game game) {
					}
					
					@Public
					public void gameProceeded(Game game) {
					}
					
					@Public
					public void gameOver(Game game) {
						// Game over stops moving shapes and queues the game-over text; the object
						// shapes stay where they are.
						getOuter().processGameOver();
					}
					
					public static int VCNT$() {
						if (VCNT$ == -1) {
							VCNT$ = FXBase.VCNT$() + 0;
						}
						return VCNT$;
					}
					
					public int count$() {
						return VCNT$();
					}
					
					public void initialize$() {
						addTriggers$();
						applyDefaults$();
						complete$();
					}
					
					public GameUI getOuter() {
						return outer;
					}
					
					public GameListenerImpl(GameUI outer, boolean dummy) {
						super(dummy);
						this.outer = outer;
					}
				}
				GameListenerImpl gameListener = new GameListenerImpl(this, true);
				gameListener.addTriggers$();
				gameListener.applyDefaults$();
				gameListener.complete$();
				set$at$solratec$brickbreaker$adapter$GameUI$gameListener(gameListener);
				return;
			}
			default: super.applyDefaults$(varNum);
			return;
		}
	}
	
	@Override
	public Location loc$(int varNum) {
		// Dispatches on the same negative offsets as applyDefaults$ and passes inherited offsets
		// on to FXBase.
		switch (varNum - VCNT$) {
			case -12: // GameUI.factor
			return loc$factor();
			case -11: // GameUI.width
			return loc$width();
			case -10: // GameUI.height
			return loc$height();
			case -9: // GameUI.ballColor
			return loc$ballColor();
			case -8: // GameUI.bonusColor
			return loc$bonusColor();
			case -7: // GameUI.score
			return loc$at$solratec$brickbreaker$adapter$GameUI$score();
			case -6: // GameUI.frame
			return loc$frame();
			case -5: // GameUI.objects
			return loc$objects();
			case -4: // GameUI.animations
			return loc$animations();
			case -3: // GameUI.messages
			return loc$messages();
			case -2: // GameUI.fieldListener
			return loc$at$solratec$brickbreaker$adapter$GameUI$fieldListener();
			case -1: // GameUI.gameListener
			return loc$at$solratec$brickbreaker$adapter$GameUI$gameListener();
			default: return super.loc$(varNum);
		}
	}
	
	// Each map gives, per variable offset of the target class, the 1-based position of the
	// variable in the object literal; 0 means the variable gets its default value.
	public static short[] GETMAP$javafx$scene$shape$Rectangle() {
		// Built on first use and cached. Rectangle's x, y, width, height and fill get positions 1
		// to 5, matching the cases in postInit$.
		return MAP$javafx$scene$shape$Rectangle == null
				? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
				new int[]{Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$width, Rectangle.VOFF$height,
				Rectangle.VOFF$fill})) : MAP$javafx$scene$shape$Rectangle;
	}
	
	public static short[] GETMAP$javafx$animation$KeyFrame() {
		return MAP$javafx$animation$KeyFrame == null
				? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
				new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$canSkip, KeyFrame.VOFF$action}))
				: MAP$javafx$animation$KeyFrame;
	}
	
	public static short[] GETMAP$Field$anon3() {
		// Returns null until FieldListenerImpl has been loaded, because its static initializer
		// fills the map.
		return MAP$Field$anon3;
	}
	
	public static short[] GETMAP$at$solratec$brickbreaker$adapter$BlockShape() {
		return MAP$at$solratec$brickbreaker$adapter$BlockShape == null
				? (MAP$at$solratec$brickbreaker$adapter$BlockShape = FXBase.makeInitMap$(BlockShape.VCNT$(),
				new int[]{BlockShape.VOFF$factor, BlockShape.VOFF$coords}))
				: MAP$at$solratec$brickbreaker$adapter$BlockShape;
	}
	
	public static short[] GETMAP$javafx$scene$text$Text() {
		return MAP$javafx$scene$text$Text == null
				? (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(),
				new int[]{Text.VOFF$font, Text.VOFF$x, Text.VOFF$y, Text.VOFF$content})) : MAP$javafx$scene$text$Text;
	}
	
	public static short[] GETMAP$javafx$animation$Timeline() {
		return MAP$javafx$animation$Timeline == null
				? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
				new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : MAP$javafx$animation$Timeline;
	}
	
	public static short[] GETMAP$at$solratec$brickbreaker$adapter$BouncerShape() {
		return MAP$at$solratec$brickbreaker$adapter$BouncerShape == null
				? (MAP$at$solratec$brickbreaker$adapter$BouncerShape = FXBase.makeInitMap$(BouncerShape.VCNT$(),
				new int[]{BouncerShape.VOFF$factor, BouncerShape.VOFF$coords, BouncerShape.VOFF$length}))
				: MAP$at$solratec$brickbreaker$adapter$BouncerShape;
	}
	
	public static short[] GETMAP$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation() {
		return MAP$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation == null
				? (MAP$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation = FXBase.makeInitMap$(BlockDestroyedAnimation.VCNT$(),
				new int[]{BlockDestroyedAnimation.VOFF$factor, BlockDestroyedAnimation.VOFF$block,
				BlockDestroyedAnimation.VOFF$color})) : MAP$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation;
	}
	
	public static short[] GETMAP$javafx$scene$shape$Polyline() {
		return MAP$javafx$scene$shape$Polyline == null
				? (MAP$javafx$scene$shape$Polyline = FXBase.makeInitMap$(Polyline.VCNT$(),
				new int[]{Polyline.VOFF$points, Polyline.VOFF$strokeWidth, Polyline.VOFF$stroke}))
				: MAP$javafx$scene$shape$Polyline;
	}
	
	public static short[] GETMAP$Game$anon4() {
		return MAP$Game$anon4;
	}
	
	public static short[] GETMAP$at$solratec$brickbreaker$adapter$MovingObjectShape() {
		return MAP$at$solratec$brickbreaker$adapter$MovingObjectShape == null
				? (MAP$at$solratec$brickbreaker$adapter$MovingObjectShape = FXBase.makeInitMap$(MovingObjectShape.VCNT$(),
				new int[]{MovingObjectShape.VOFF$factor, MovingObjectShape.VOFF$coords, MovingObjectShape.VOFF$color}))
				: MAP$at$solratec$brickbreaker$adapter$MovingObjectShape;
	}
	
	/**
	 * Triggers go in before defaults are applied, and complete$ runs last.
	 */
	public void initialize$() {
		addTriggers$();
		applyDefaults$();
		complete$();
	}
	
	public GameUI() {
		this(false);
		initialize$();
	}
	
	public GameUI(boolean dummy) {
		super(dummy);
	}
	
	/**
	 * Runs after defaults, so factor is already final. Width is factor * 40 and height is factor *
	 * 41; factor 10 gives 400 by 410. The method then builds the frame group and shows the score.
	 */
	@Override
	public void postInit$() {
		super.postInit$();
		set$width(get$factor() * 40);
		set$height(get$factor() * 40 + get$factor());
		{
			Group group = new Group(true);
			group.addTriggers$();
			int groupVarCount = group.count$();
			int contentOffset = Group.VOFF$content;
			for (int groupVarNum = 0; groupVarNum < groupVarCount; groupVarNum++) {
				if (groupVarNum == contentOffset) {
					SequenceVariable contentVariable = group.loc$content();
					// Capacity 2, for the wall polyline and the background rectangle.
					ObjectArraySequence<Node> content = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
					{
						Polyline wall = new Polyline(true);
						wall.addTriggers$();
						int wallVarCount = wall.count$();
						short[] wallInitMap = GETMAP$javafx$scene$shape$Polyline();
						for (int wallVarNum = 0; wallVarNum < wallVarCount; wallVarNum++) {
							switch (wallInitMap[wallVarNum]) {
								case 1:
									{
										SequenceVariable pointsVariable = wall.loc$points();
										// Four points, (0, height), (0, 0), (width, 0) and (width,
										// height), draw the left, top and right walls and leave
										// the bottom open.
										FloatArraySequence points = new FloatArraySequence(8);
										points.add(0.0F);
										points.add(get$height());
										points.add(0.0F);
										points.add(0.0F);
										points.add(get$width());
										points.add(0.0F);
										points.add(get$width());
										points.add(get$height());
										pointsVariable.setAsSequence(points);
										break;
									}
								case 2:
									wall.set$strokeWidth(1.0F);
									break;
								case 3:
									wall.set$stroke(Color.get$BLACK());
									break;
								default:
									wall.applyDefaults$(wallVarNum);
									break;
							}
						}
						wall.complete$();
						content.add(wall);
					}
					{
						Rectangle rectangle = new Rectangle(true);
						rectangle.addTriggers$();
						int rectangleVarCount = rectangle.count$();
						short[] rectangleInitMap = GETMAP$javafx$scene$shape$Rectangle();
						for (int rectangleVarNum = 0; rectangleVarNum < rectangleVarCount; rectangleVarNum++) {
							switch (rectangleInitMap[rectangleVarNum]) {
								case 1:
									rectangle.set$x(0.0F);
									break;
								case 2:
									rectangle.set$y(0.0F);
									break;
								case 3:
									rectangle.set$width(get$width());
									break;
								case 4:
									rectangle.set$height(get$height());
									break;
								case 5:
									rectangle.set$fill(Color.get$WHITESMOKE());
									break;
								default:
									rectangle.applyDefaults$(rectangleVarNum);
									break;
							}
						}
						rectangle.complete$();
						content.add(rectangle);
					}
					contentVariable.setAsSequence(content);
				} else {
					group.applyDefaults$(groupVarNum);
				}
			}
			group.complete$();
			set$frame(group);
		}
		// Inserted directly rather than deferred, because no deleteAll is pending at this point.
		loc$messages().insert(get$at$solratec$brickbreaker$adapter$GameUI$score());
	}
	
}

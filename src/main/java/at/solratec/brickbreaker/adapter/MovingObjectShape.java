/*
 * Draws a moving game object as a filled circle whose center tracks the animated realX/realY
 * coordinates, and moves those coordinates with a timeline whenever the model reports a movement.
 * postInit$ registers a ShapeMovementListener with the model's Movement. Its moving callback calls
 * interpolateRealCoordinates, which stops any running timeline, builds a new one and defers its
 * playFromStart. stop, pause and proceed act on the timeline held in rcit and do nothing while it
 * is null. The three own variable slots (color, rcit, movementListener) are numbered after
 * ObjectShape's slots, and their set state is kept as bits in VFLGS$0.
 */
package at.solratec.brickbreaker.adapter;

import at.solratec.brickbreaker.model.Movement;
import at.solratec.brickbreaker.model.MovingObject;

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
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.lang.Duration;
import javafx.lang.FX;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

@Public
public class MovingObjectShape extends ObjectShape implements FXObject {
	/**
	 * -1 means the slot count is not yet computed; VCNT$() fills it and the three offsets below on
	 * first call.
	 */
	public static int VCNT$ = -1;
	/**
	 * These starting offsets are overwritten by VCNT$() with the parent's slot count plus 0, 1 and
	 * 2.
	 */
	public static int VOFF$color = 0;
	public static int VOFF$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit = 1;
	public static int VOFF$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener = 2;
	/**
	 * Bit 1 marks color as set, bit 2 rcit and bit 4 movementListener; the setters raise them, and
	 * applyDefaults$ and isInitialized$ read them.
	 */
	int VFLGS$0 = 0;
	
	/**
	 * Read only once, when userInit$ builds the circle, and copied into its fill rather than
	 * bound, so later changes do not recolor the circle.
	 */
	@PublicInitable
	@SourceName("color")
	@ScriptPrivate
	public Color $color = null;
	
	/**
	 * The timeline currently driving realX/realY; null when none has started, after stop, or once
	 * the end frame's action has run.
	 */
	@SourceName("rcit")
	@ScriptPrivate
	public Timeline $at$solratec$brickbreaker$adapter$MovingObjectShape$rcit = null;
	
	/**
	 * Created by applyDefaults$ unless set earlier, and registered with the model's Movement in
	 * postInit$.
	 */
	@SourceName("movementListener")
	@ScriptPrivate
	public Movement.MovementListener $at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener = null;
	
	/**
	 * Filled by ShapeMovementListener's static block with an empty map, since that class adds no
	 * variables of its own.
	 */
	static short[] MAP$Movement$anon2;
	/**
	 * Each map is built lazily by its GETMAP method and cached; the switch loops read it per slot,
	 * and unmatched slots fall to applyDefaults$.
	 */
	static short[] MAP$javafx$animation$KeyFrame;
	static short[] MAP$javafx$animation$KeyValue;
	static short[] MAP$javafx$scene$shape$Circle;
	static short[] MAP$javafx$animation$Timeline;
	
	@Public
	public void stop() {
		if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
			if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
				get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit().stop();
			}
			set$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit(null);
		}
	}
	
	
	@Public
	public void pause() {
		if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
			if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
				get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit().pause();
			}
		}
	}
	
	
	@Public
	public void proceed() {
		if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
			if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
				if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit().get$paused()) {
					// The deferred action reads rcit again when it runs, so a stop issued in
					// between leaves nothing to play.
					FX.deferAction(new Function0<java.lang.Void>() {
						
						@com.sun.javafx.runtime.annotation.Package
						public void lambda() {
							if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
								get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit().play();
							}
						}
						
						public Void invokeVoid() {
							this.lambda();
							return null;
							
						}
						
						public Void invoke() {
							return invokeVoid();
							
						}
						
					});
				}
			}
		}
	}
	
	
	
	// Coordinates are animated through realX/realY instead
	@Override
	@Protected
	public void setX(int x) {
	}
	
	
	/**
	 * Ignored like setX, so the position comes only from the realY animation.
	 */
	@Override
	@Protected
	public void setY(int y) {
	}
	
	
	/**
	 * Animates realX and realY toward getModifiedCoord(toX) and getModifiedCoord(toY) over the
	 * given duration, once, at 30 frames per second. For example, toX 5 with a 200 ms duration
	 * moves realX from its current value to getModifiedCoord(5) within 200 ms. The centerX/centerY
	 * bindings made in userInit$ then carry the circle along.
	 */
	@ScriptPrivate
	public void interpolateRealCoordinates(final int toX, final int toY, final Duration duration) {
		// Stopping first keeps an older timeline from writing realX/realY at the same time as the
		// new one.
		stop();
		final Timeline timeline = new Timeline(true);
		timeline.addTriggers$();
		final int timelineCount = timeline.count$();
		final short[] timelineMap = GETMAP$javafx$animation$Timeline();
		for(int timelineVar = 0; timelineVar < timelineCount; timelineVar++) {
			switch(timelineMap[timelineVar]) {
				case 1:
					// A repeat count of 1 makes the timeline play through once and then end.
					timeline.set$repeatCount(1.0F);
					break;
				
				case 2:
					timeline.set$framerate(30.0F);
					break;
				
				case 3: {
					final SequenceVariable keyFramesVariable = timeline.loc$keyFrames();
					// Sized for the three frames added below: x, y and end.
					final ObjectArraySequence<KeyFrame> keyFrames = new ObjectArraySequence<KeyFrame>(3, TypeInfo.getTypeInfo());
					
					// moves realX towards the target column
					final KeyFrame xFrame = new KeyFrame(true);
					xFrame.addTriggers$();
					final int xFrameCount = xFrame.count$();
					final short[] xFrameMap = GETMAP$javafx$animation$KeyFrame();
					for(int xFrameVar = 0; xFrameVar < xFrameCount; xFrameVar++) {
						switch(xFrameMap[xFrameVar]) {
							case 1:
								xFrame.set$time(duration);
								break;
							
							case 2:
								// The x and y frames may be skipped when playback lags, unlike the
								// end frame, whose action must run.
								xFrame.set$canSkip(true);
								break;
							
							case 3: {
								final SequenceVariable xValues = xFrame.loc$values();
								final TypeInfo xValueType = TypeInfo.getTypeInfo();
								final KeyValue xValue = new KeyValue(true);
								xValue.addTriggers$();
								final int xValueCount = xValue.count$();
								final short[] xValueMap = GETMAP$javafx$animation$KeyValue();
								for(int xValueVar = 0; xValueVar < xValueCount; xValueVar++) {
									switch(xValueMap[xValueVar]) {
										case 1:
											xValue.set$value(new Function0<Integer>() {
												
												@com.sun.javafx.runtime.annotation.Package
												public int lambda() {
													// getModifiedCoord is called through this function
													// rather than computed once while the timeline is
													// built.
													return MovingObjectShape.this.getModifiedCoord(toX);
												}
												
												public Integer invoke() {
													return lambda();
												}
												
											});
											break;
										
										case 2:
											// The target points at the realX location, so each
											// step of the timeline writes realX, which the
											// circle's centerX binding reads.
											xValue.set$target(Pointer.make(loc$realX()));
											break;
										
										default:
											xValue.applyDefaults$(xValueVar);
											break;
									}
								}
								xValue.complete$();
								xValues.setAsSequence(Sequences.singleton(xValueType, xValue));
								break;
							}
							
							default:
								xFrame.applyDefaults$(xFrameVar);
								break;
						}
					}
					// Every KeyFrame and KeyValue here follows the same steps: created with true,
					// addTriggers$, slot loop with defaults, then complete$.
					xFrame.complete$();
					keyFrames.add(xFrame);
					
					// moves realY towards the target row
					final KeyFrame yFrame = new KeyFrame(true);
					yFrame.addTriggers$();
					final int yFrameCount = yFrame.count$();
					final short[] yFrameMap = GETMAP$javafx$animation$KeyFrame();
					for(int yFrameVar = 0; yFrameVar < yFrameCount; yFrameVar++) {
						switch(yFrameMap[yFrameVar]) {
							case 1:
								yFrame.set$time(duration);
								break;
							
							case 2:
								yFrame.set$canSkip(true);
								break;
							
							case 3: {
								final SequenceVariable yValues = yFrame.loc$values();
								final TypeInfo yValueType = TypeInfo.getTypeInfo();
								final KeyValue yValue = new KeyValue(true);
								yValue.addTriggers$();
								final int yValueCount = yValue.count$();
								final short[] yValueMap = GETMAP$javafx$animation$KeyValue();
								for(int yValueVar = 0; yValueVar < yValueCount; yValueVar++) {
									switch(yValueMap[yValueVar]) {
										case 1:
											yValue.set$value(new Function0<Integer>() {
												
												@com.sun.javafx.runtime.annotation.Package
												public int lambda() {
													return MovingObjectShape.this.getModifiedCoord(toY);
												}
												
												public Integer invoke() {
													return lambda();
												}
												
											});
											break;
										
										case 2:
											// Same as the x frame, but targets realY, which
											// centerY is bound to.
											yValue.set$target(Pointer.make(loc$realY()));
											break;
										
										default:
											yValue.applyDefaults$(yValueVar);
											break;
									}
								}
								yValue.complete$();
								yValues.setAsSequence(Sequences.singleton(yValueType, yValue));
								break;
							}
							
							default:
								yFrame.applyDefaults$(yFrameVar);
								break;
						}
					}
					yFrame.complete$();
					keyFrames.add(yFrame);
					
					// forgets the timeline once the destination is reached
					final KeyFrame endFrame = new KeyFrame(true);
					endFrame.addTriggers$();
					final int endFrameCount = endFrame.count$();
					final short[] endFrameMap = GETMAP$javafx$animation$KeyFrame();
					for(int endFrameVar = 0; endFrameVar < endFrameCount; endFrameVar++) {
						switch(endFrameMap[endFrameVar]) {
							case 1:
								endFrame.set$time(duration);
								break;
							
							case 2:
								// Not skippable, so the action that clears rcit runs even when the
								// timeline falls behind.
								endFrame.set$canSkip(false);
								break;
							
							case 4:
								endFrame.set$action(new Function0<java.lang.Void>() {
									
									@com.sun.javafx.runtime.annotation.Package
									public void lambda() {
										// Clearing rcit at the end makes later stop, pause and
										// proceed calls no-ops until the next movement.
										set$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit(null);
									}
									
									public Void invokeVoid() {
										this.lambda();
										return null;
										
									}
									
									public Void invoke() {
										return invokeVoid();
										
									}
									
								});
								break;
							
							default:
								endFrame.applyDefaults$(endFrameVar);
								break;
						}
					}
					endFrame.complete$();
					keyFrames.add(endFrame);
					// All three frames share the same time, so the end action runs when x and y
					// reach their targets.
					keyFramesVariable.setAsSequence(keyFrames);
					break;
				}
				
				default:
					timeline.applyDefaults$(timelineVar);
					break;
			}
		}
		
		timeline.complete$();
		// Stored before playing so stop or pause can reach the timeline; the deferred start reads
		// the field again and skips playing if it was cleared first.
		set$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit(timeline);
		
		FX.deferAction(new Function0<java.lang.Void>() {
			
			@com.sun.javafx.runtime.annotation.Package
			public void lambda() {
				if(get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() != null) {
					get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit().playFromStart();
				}
			}
			
			public Void invokeVoid() {
				this.lambda();
				return null;
				
			}
			
			public Void invoke() {
				return invokeVoid();
				
			}
			
		});
		
	}
	
	/**
	 * Adds three slots after the parent's; for example, if ObjectShape.VCNT$() is 10, then VCNT$
	 * is 13 and color, rcit and movementListener get 10, 11 and 12.
	 */
	public static int VCNT$() {
		if(VCNT$ == -1) {
			VCNT$ = ObjectShape.VCNT$() + 3;
			VOFF$color = ObjectShape.VCNT$() + 0;
			VOFF$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit = ObjectShape.VCNT$() + 1;
			VOFF$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener = ObjectShape.VCNT$() + 2;
			
		}
		
		return VCNT$;
		
	}
	
	@Override
	public int count$() {
		return VCNT$();
		
	}
	
	@Override
	public boolean isInitialized$(final int varNum) {
		// Needs VCNT$ already computed, as count$ does. With VCNT$ 13, varNum 11 gives pos 1,
		// which tests bit 2 (rcit); a negative pos belongs to the parent.
		final int pos = varNum - (VCNT$ - 3);
		if(pos < 0) {
			return super.isInitialized$(varNum);
		}
		final int off = pos & 0x1f;
		return (VFLGS$0 & (1 << off)) != 0;
	}
	
	@Override
	public void applyDefaults$(final int varNum) {
		// Own slots map to -3, -2 and -1 relative to VCNT$. Setting a slot to its own value still
		// raises its flag bit, and a slot already set by a caller is left untouched.
		switch(varNum - VCNT$) {
			
			case -3:
				if((VFLGS$0 & 1) == 0) {
					set$color($color);
				}
				
				break;
			
			case -2:
				if((VFLGS$0 & 2) == 0) {
					set$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit($at$solratec$brickbreaker$adapter$MovingObjectShape$rcit);
				}
				
				break;
			
			case -1:
				if((VFLGS$0 & 4) == 0) {
					// Built with the boolean constructor, so its three initialization steps have
					// to be called here in order.
					final ShapeMovementListener listener = new ShapeMovementListener(this, true);
					listener.addTriggers$();
					listener.applyDefaults$();
					listener.complete$();
					set$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener(listener);
				}
				
				break;
			
			default:
				super.applyDefaults$(varNum);
				break;
		}
		
	}
	
	@Override
	public Location loc$(final int varNum) {
		// Routes slot numbers to locations with the same -3/-2/-1 scheme as applyDefaults$.
		switch(varNum - VCNT$) {
			case -3:
				return loc$color();
			
			case -2:
				return loc$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit();
			
			case -1:
				return loc$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener();
			
			default:
				return super.loc$(varNum);
		}
	}
	
	public static short[] GETMAP$Movement$anon2() {
		return MAP$Movement$anon2;
	}
	
	/**
	 * The switch cases assume the slot order listed here: 1 time, 2 canSkip, 3 values, 4 action.
	 */
	public static short[] GETMAP$javafx$animation$KeyFrame() {
		return MAP$javafx$animation$KeyFrame == null
				? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
				new int[] {KeyFrame.VOFF$time, KeyFrame.VOFF$canSkip, KeyFrame.VOFF$values, KeyFrame.VOFF$action}))
				: MAP$javafx$animation$KeyFrame;
	}
	
	/**
	 * Case 1 is value and case 2 is target in the KeyValue loops.
	 */
	public static short[] GETMAP$javafx$animation$KeyValue() {
		return MAP$javafx$animation$KeyValue == null
				? (MAP$javafx$animation$KeyValue = FXBase.makeInitMap$(KeyValue.VCNT$(),
				new int[] {KeyValue.VOFF$value, KeyValue.VOFF$target}))
				: MAP$javafx$animation$KeyValue;
	}
	
	/**
	 * Used by userInit$: 1 centerX, 2 centerY, 3 radius, 4 fill.
	 */
	public static short[] GETMAP$javafx$scene$shape$Circle() {
		return MAP$javafx$scene$shape$Circle == null
				? (MAP$javafx$scene$shape$Circle = FXBase.makeInitMap$(Circle.VCNT$(),
				new int[] {Circle.VOFF$centerX, Circle.VOFF$centerY, Circle.VOFF$radius, Circle.VOFF$fill}))
				: MAP$javafx$scene$shape$Circle;
	}
	
	/**
	 * Case 1 repeatCount, 2 framerate, 3 keyFrames in interpolateRealCoordinates.
	 */
	public static short[] GETMAP$javafx$animation$Timeline() {
		return MAP$javafx$animation$Timeline == null
				? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
				new int[] {Timeline.VOFF$repeatCount, Timeline.VOFF$framerate, Timeline.VOFF$keyFrames}))
				: MAP$javafx$animation$Timeline;
	}
	
	@Override
	public void initialize$() {
		addTriggers$();
		applyDefaults$();
		complete$();
		
	}
	
	/**
	 * The no-argument constructor yields a fully initialized shape; the boolean one skips
	 * initialize$ and leaves the three steps to the caller.
	 */
	public MovingObjectShape () {
		this(false);
		initialize$();
		
	}
	
	public MovingObjectShape(final boolean dummy) {
		super(dummy);
		
	}
	
	
	@PublicInitable
	@SourceName("color")
	@ScriptPrivate
	public ObjectVariable<Color> loc$color() {
		return ObjectVariable.make($color);
		
	}
	@PublicInitable
	@ScriptPrivate
	public Color get$color() {
		return $color;
		
	}
	
	@PublicInitable
	@ScriptPrivate
	public Color set$color(final Color value) {
		// Raising the flag keeps applyDefaults$ from replacing a value set before initialization.
		$color = value;
		VFLGS$0 |= 1;
		
		return $color;
		
	}
	
	@SourceName("rcit")
	@ScriptPrivate
	public ObjectVariable<Timeline> loc$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() {
		return ObjectVariable.make($at$solratec$brickbreaker$adapter$MovingObjectShape$rcit);
		
	}
	@ScriptPrivate
	public Timeline get$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit() {
		return $at$solratec$brickbreaker$adapter$MovingObjectShape$rcit;
		
	}
	
	@ScriptPrivate
	public Timeline set$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit(final Timeline value) {
		$at$solratec$brickbreaker$adapter$MovingObjectShape$rcit = value;
		// Stays flagged even when set back to null, as stop and the end action do.
		VFLGS$0 |= 2;
		
		return $at$solratec$brickbreaker$adapter$MovingObjectShape$rcit;
		
	}
	
	@SourceName("movementListener")
	@ScriptPrivate
	public ObjectVariable<Movement.MovementListener> loc$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener() {
		return ObjectVariable.make($at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener);
		
	}
	@ScriptPrivate
	public Movement.MovementListener get$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener() {
		return $at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener;
		
	}
	
	@ScriptPrivate
	public Movement.MovementListener set$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener(final Movement.MovementListener value) {
		$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener = value;
		// Once set, applyDefaults$ will not create a ShapeMovementListener.
		VFLGS$0 |= 4;
		
		return $at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener;
		
	}
	
	
	@Override
	public void userInit$() {
		super.userInit$();
		final SequenceVariable content = loc$content();
		final Circle circle = new Circle(true);
		circle.addTriggers$();
		final int circleCount = circle.count$();
		final short[] circleMap = GETMAP$javafx$scene$shape$Circle();
		for(int circleVar = 0; circleVar < circleCount; circleVar++) {
			switch(circleMap[circleVar]) {
				case 1:
					// centerX follows realX + factor / 2
					circle.loc$centerX().bind(false, new CenterBinding<>(0, loc$realX(), IntVariable.make(false, new CenterBinding(1, loc$factor(), null, null, 1), new DependencySource[0]), null, 3), new DependencySource[0]);
					break;
				
				case 2:
					// centerY follows realY + factor / 2
					circle.loc$centerY().bind(false, new CenterBinding<>(2, loc$realY(), IntVariable.make(false, new CenterBinding(3, loc$factor(), null, null, 1), new DependencySource[0]), null, 3), new DependencySource[0]);
					break;
				
				case 3:
					// Integer division, so a factor of 15 gives radius 7. The radius is set once,
					// not bound, so later factor changes move the center but keep the radius.
					circle.set$radius(get$factor() / 2);
					break;
				
				case 4:
					// Copies the color at this moment, so the fill does not follow later set$color
					// calls.
					circle.set$fill(get$color());
					break;
				
				default:
					circle.applyDefaults$(circleVar);
					break;
			}
		}
		
		circle.complete$();
		content.insert(circle);
		
	}
	
	
	@Override
	public void postInit$() {
		super.postInit$();
		final Movement movement = get$coords() != null ? ((MovingObject) get$coords()).getMovement() : null;
		if(movement != null) {
			movement.addMovementListener(get$at$solratec$brickbreaker$adapter$MovingObjectShape$movementListener());
		}
		
	}
	
	// Starts a new animation whenever the model object starts moving
	@Static
	@ScriptPrivate
	private static final class ShapeMovementListener extends FXBase implements FXObject, Movement.MovementListener{
		public static int VCNT$ = -1;
		
		/**
		 * Set by the constructor; moving uses it to reach the shape it animates.
		 */
		MovingObjectShape outer;
		
		static {
			// Runs when the class loads and gives MAP$Movement$anon2 an empty map, since this
			// class adds no variables.
			MovingObjectShape.MAP$Movement$anon2 = FXBase.makeInitMap$(VCNT$(), new int[0]);
		}
		
		public static int VCNT$() {
			if(VCNT$ == -1) {
				// Adds no slots of its own, so the count equals FXBase's.
				VCNT$ = FXBase.VCNT$() + 0;
			}
			
			return VCNT$;
			
		}
		
		@Override
		public int count$() {
			return VCNT$();
		}
		
		@Override
		public void initialize$() {
			addTriggers$();
			applyDefaults$();
			complete$();
			
		}
		
		public MovingObjectShape getOuter() {
			return outer;
			
		}
		
		public ShapeMovementListener (final MovingObjectShape outer, final boolean dummy) {
			super(dummy);
			this.outer = outer;
			
		}
		
		
		@Public
		public void moving(final Movement movement, final int toX, final int toY, final long duration) {
			getOuter().interpolateRealCoordinates(toX, toY, Duration.valueOf(duration));
			
		}
		
		@Public
		public void destinationReached(final Movement movement) {
			
		}
		
	}
	
	// Ids 0 and 2 add the two int arguments, ids 1 and 3 halve the first one
	private static class CenterBinding<T> extends SBECL<T> {
		/**
		 * Sums are cast to float for the circle's center; halves stay int, so factor 15 yields 7.
		 * An unknown id pushes nothing.
		 */
		public void compute() {
			switch(id) {
				case 0:
					pushValue((float) (((IntLocation) arg$0).getAsInt() + ((IntLocation) arg$1).getAsInt()));
					break;
				case 1:
					pushValue(((IntLocation) arg$0).getAsInt() / 2);
					break;
				case 2:
					pushValue((float) (((IntLocation) arg$0).getAsInt() + ((IntLocation) arg$1).getAsInt()));
					break;
				case 3:
					pushValue(((IntLocation) arg$0).getAsInt() / 2);
					break;
				default:
					break;
			}
		}
		
		/**
		 * The id picks the compute branch; the two arguments become arg$0 and arg$1.
		 */
		private CenterBinding(int id, Object arg0, Object arg1, Object[] moreArgs, int dependents) {
			super(id, arg0, arg1, moreArgs, dependents);
		}
	}
	
}

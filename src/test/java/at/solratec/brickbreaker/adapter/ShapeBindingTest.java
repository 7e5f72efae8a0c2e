/*
 * Builds single adapter shapes and an animation outside any window and checks that each follows
 * the model object or variable it is bound to. Every shape is made by literal, which fills its
 * variable slots by the codes GameUI's map gives and then completes it. A fresh game's bouncer
 * serves as the model.
 */
package at.solratec.brickbreaker.adapter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import at.solratec.brickbreaker.model.Bouncer;
import at.solratec.brickbreaker.model.Coords;
import at.solratec.brickbreaker.model.impl.GameFactoryImpl;

import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import org.junit.jupiter.api.Test;

import javafx.lang.Duration;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

/** The shapes follow their model and their own variables through the bindings they set up. */
class ShapeBindingTest {
    /**
     * A fresh game's bouncer starts at (40 - 6) / 2 = 17 in row 38; moveRight takes it to 20.
     */
    private final Bouncer bouncer = GameFactoryImpl.getInstance().createNewGame().getBouncer();

    /** Builds a shape as GameUI's object literals do: the listed slots set, the rest defaulted. */
    private static <T extends ObjectShape> T literal(T shape, short[] map, int factor, Coords coords, int length) {
        shape.addTriggers$();
        // Slot code 1 sets the factor, 2 the coords, and 3 the bouncer's length or, on any other
        // shape, a blue colour; any other code takes the default.
        for (int i = 0; i < shape.count$(); i++) {
            switch (map[i]) {
            case 1 -> shape.set$factor(factor);
            case 2 -> shape.set$coords(coords);
            case 3 -> {
                if (shape instanceof BouncerShape bouncerShape) {
                    bouncerShape.set$length(length);
                } else {
                    ((MovingObjectShape) shape).set$color(Color.get$BLUE());
                }
            }
            default -> shape.applyDefaults$(i);
            }
        }
        shape.complete$();
        return shape;
    }

    /**
     * Copies the sequence into an array so assertArrayEquals compares every coordinate in order.
     */
    private static float[] points(SequenceVariable<Float> points) {
        Sequence<Float> sequence = points.getAsSequence();
        float[] values = new float[sequence.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = sequence.getAsFloat(i);
        }
        return values;
    }

    @Test
    void aBlockShapesRectangleFollowsItsCoords() {
        // With factor 15 the rectangle sits at 17 * 15 = 255 across and 38 * 15 = 570 down, and
        // after moveRight at 20 * 15 = 300, one cell wide.
        BlockShape shape = literal(new BlockShape(true), GameUI.GETMAP$at$solratec$brickbreaker$adapter$BlockShape(), 15, bouncer, 0);
        javafx.scene.shape.Rectangle block = shape.get$at$solratec$brickbreaker$adapter$BlockShape$block();
        assertEquals(17 * 15, block.get$x());
        assertEquals(38 * 15, block.get$y());

        bouncer.moveRight();

        assertEquals(20 * 15, block.get$x());
        assertEquals(15, block.get$width());
    }

    @Test
    void aBouncerShapesStripsAndFrameFollowTmpXAndTmpY() {
        // Factor 10 and length 6 give a frame one pixel short of 60 wide: 170 to 229 across, 380
        // to 389 down.
        BouncerShape shape = literal(new BouncerShape(true), GameUI.GETMAP$at$solratec$brickbreaker$adapter$BouncerShape(), 10, bouncer,
                bouncer.getMaxX() - bouncer.getMinX());
        SequenceVariable<javafx.scene.shape.Polygon> strips = shape.loc$at$solratec$brickbreaker$adapter$BouncerShape$strips();
        assertEquals(7, strips.getAsSequence().size());
        // Strip 1 slants one factor right as it goes down: its top runs from 170 to 180 and its
        // bottom from 180 to 190.
        assertArrayEquals(new float[] {180, 380, 190, 390, 180, 390, 170, 380}, points(strips.getAsSequence().get(1).loc$points()));
        assertArrayEquals(new float[] {170, 380, 229, 380, 229, 389, 170, 389},
                points(shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points()));

        // Once realX and realY are set by hand, everything is drawn from them: strip 0 is cut at
        // the frame's left edge, 100, and strip 6 at 100 + 60 = 160.
        shape.set$realX(100);
        shape.set$realY(50);

        assertEquals(100, shape.get$at$solratec$brickbreaker$adapter$BouncerShape$tmpX());
        assertArrayEquals(new float[] {100, 50, 110, 60, 100, 60, 100, 50}, points(strips.getAsSequence().get(0).loc$points()));
        assertArrayEquals(new float[] {160, 50, 160, 60, 160, 60, 150, 50}, points(strips.getAsSequence().get(6).loc$points()));
        assertArrayEquals(new float[] {100, 50, 159, 50, 159, 59, 100, 59},
                points(shape.get$at$solratec$brickbreaker$adapter$BouncerShape$frame().loc$points()));
    }

    @Test
    void aMovingObjectShapesCircleCentreFollowsItsPositionAndFactor() {
        MovingObjectShape shape = literal(new MovingObjectShape(true), GameUI.GETMAP$at$solratec$brickbreaker$adapter$MovingObjectShape(), 15,
                null, 0);
        Circle circle = (Circle) shape.loc$content().getAsSequence().get(0);

        shape.set$realX(100);
        shape.set$realY(50);
        // The centre is the position plus half the factor in whole pixels: 100 + 15 / 2 = 107, and
        // with factor 21 it is 100 + 10 = 110.
        assertEquals(107, circle.loc$centerX().getAsFloat());
        assertEquals(57, circle.loc$centerY().getAsFloat());

        shape.set$factor(21);
        assertEquals(110, circle.loc$centerX().getAsFloat());
    }

    @Test
    void anAnimationsFactorAndDurationLocationsAreItsVariables() {
        BlockDestroyedAnimation animation = new BlockDestroyedAnimation();
        // The location loc$ returns must be the very variable behind set$factor and get$factor: a
        // variable bound to it sees a set, and a set through it shows in the getter. The duration
        // gets the same check below.
        IntVariable factor = (IntVariable) animation.loc$(Animation.VOFF$factor);
        IntVariable boundFactor = IntVariable.make();
        boundFactor.bind(false, factor);

        animation.set$factor(15);
        assertEquals(15, boundFactor.getAsInt());
        factor.setAsInt(20);
        assertEquals(20, animation.get$factor());

        @SuppressWarnings("unchecked")
        ObjectVariable<Duration> duration = (ObjectVariable<Duration>) animation.loc$(Animation.VOFF$duration);
        Duration half = Duration.valueOf(500.0f);
        animation.set$duration(half);
        assertEquals(half, duration.get());
        duration.set(Duration.valueOf(0.0));
        assertEquals(duration.get(), animation.get$duration());
    }
}

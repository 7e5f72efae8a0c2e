/*
 * Checks that starting the game through Screen.start leaves Main holding a running Game and a UI
 * node that shows it, then checks the node's painting, its key and focus handling, and its timed
 * ball movement. Each test calls Screen.start first and then reads state through Main's static
 * getters and the shapes that Screen reports. Model coordinates are in cells of 15 pixels: 600 by
 * 615 pixels gives 40 columns by 41 rows.
 */
package at.solratec.brickbreaker.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.solratec.brickbreaker.Screen;
import at.solratec.brickbreaker.adapter.BlockShape;
import at.solratec.brickbreaker.adapter.BouncerShape;
import at.solratec.brickbreaker.adapter.MovingObjectShape;
import at.solratec.brickbreaker.model.Bouncer;
import at.solratec.brickbreaker.model.Coords;
import at.solratec.brickbreaker.model.Field;
import at.solratec.brickbreaker.model.Game;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import javafx.scene.input.KeyCode;
import javafx.scene.paint.Color;

/** What the launcher's call of Main.javafx$run$ sets going, without a display. */
class MainTest {

    @Test
    void runStartsAGameThatTheUiShows() throws Exception {
        Screen.start();

        assertEquals(600, Main.get$ui().get$width());
        assertEquals(615, Main.get$ui().get$height());
        assertEquals(Game.RUNNING, Main.get$game().getState());
        Field field = Main.get$game().getField();
        List<BlockShape> blocks = Screen.shapes(BlockShape.class);
        assertEquals(72, blocks.size());
        for (BlockShape shape : blocks) {
            Coords block = shape.get$coords();
            assertSame(block, field.getBlock(block.getX(), block.getY()));
            // A block at column 2 must be drawn at x = 2 * 15 = 30.
            assertEquals(block.getX() * 15, shape.get$at$solratec$brickbreaker$adapter$BlockShape$block().get$x());
        }
        assertEquals(Main.get$game().getBouncer(), Screen.shapes(BouncerShape.class).get(0).get$coords());
        assertEquals(1, Screen.shapes(MovingObjectShape.class).size());
        assertEquals(List.of("0"), Screen.messages());
        assertTrue(Main.get$node().loc$focused().getAsBoolean());

        // The image is the node's full 600 by 615 size, so every pixel probed below lies inside
        // it.
        BufferedImage image = new BufferedImage(600, 615, BufferedImage.TYPE_INT_RGB);
        // Painting runs on the AWT event thread, and invokeAndWait returns only after it has
        // finished, so the pixels are final when they are read.
        EventQueue.invokeAndWait(() -> Main.get$node().paint(image.createGraphics()));
        assertEquals(Color.get$WHITESMOKE().getRGB(), image.getRGB(300, 300));
        // Each probe adds 7 to a cell's corner to reach its middle: column 2, row 3 gives pixel
        // (37, 52).
        assertEquals(Color.get$RED().getRGB(), image.getRGB(2 * 15 + 7, 3 * 15 + 7));
        assertEquals(Color.get$BLUE().getRGB(), image.getRGB(20 * 15 + 7, 37 * 15 + 7));
        assertEquals(Color.get$BLACK().getRGB(), image.getRGB(17 * 15 + 3, 38 * 15 + 12));
        assertEquals(Color.get$YELLOW().getRGB(), image.getRGB(18 * 15 + 2, 38 * 15 + 10));
        boolean scoreDrawn = false;
        // The WHITESMOKE background has a low byte above 0x80, so any pixel in this 10 by 15 area
        // with a lower blue value counts as drawn text.
        for (int x = 10; x < 20; x++) {
            for (int y = 5; y < 20; y++) {
                scoreDrawn |= (image.getRGB(x, y) & 0xff) < 0x80;
            }
        }
        assertTrue(scoreDrawn);
    }

    @Test
    void leftAndRightGlideTheBouncerWhileOtherKeysAndEnterDuringAGameDoNothing() throws Exception {
        Screen.start();
        Game game = Main.get$game();
        Bouncer bouncer = game.getBouncer();
        BouncerShape shape = Screen.shapes(BouncerShape.class).get(0);

        // The model moves at once, while the shape glides toward it. Two right releases then take
        // minX from 14 to 20, 3 columns each.
        Screen.release(KeyCode.VK_LEFT);
        assertEquals(14, bouncer.getMinX());
        // The sleep and flush let the glide finish, so the shape ends at 14 * 15 = 210 pixels.
        Thread.sleep(300);
        Screen.flush();
        assertEquals(14 * 15, shape.get$realX());

        Screen.release(KeyCode.VK_RIGHT);
        Screen.release(KeyCode.VK_RIGHT);
        assertEquals(20, bouncer.getMinX());

        Screen.release(KeyCode.VK_UNDEFINED);
        // Enter while the game is RUNNING must neither move the bouncer nor replace the Game.
        Screen.release(KeyCode.VK_ENTER);
        assertEquals(20, bouncer.getMinX());
        assertSame(game, Main.get$game());
        assertEquals(Game.RUNNING, game.getState());
    }

    @Test
    void theNodeTakesTheFocusBackWhenTheWindowLosesIt() throws Exception {
        Screen.start();

        // The flag is cleared on the event thread, and the assertions expect the node to have set
        // it back to true.
        EventQueue.invokeAndWait(() -> Main.get$node().loc$focused().setAsBoolean(false));

        assertTrue(Main.get$node().loc$focused().getAsBoolean());
        assertTrue(Main.get$focus());
    }

    @Test
    void theGamesClockMovesTheBallWhoseShapeGlidesAfterIt() throws Exception {
        // A 50 ms step makes the clock tick fast. The finally block restores 600000 even if the
        // start fails, so the 50 ms value does not stay set for the other tests.
        System.setProperty("brickbreaker.stepMillis", "50");
        try {
            Screen.start();
        } finally {
            System.setProperty("brickbreaker.stepMillis", "600000");
        }
        MovingObjectShape shape = Screen.shapes(MovingObjectShape.class).get(0);
        Coords ball = shape.get$coords();
        // The loop waits at most 50 * 50 ms = 2.5 s for the shape to glide to 30 * 15 = 450 pixels
        // or above.
        for (int i = 0; i < 50 && shape.get$realY() > 30 * 15; i++) {
            Thread.sleep(50);
        }
        assertTrue(ball.getY() < 32, "ball at row " + ball.getY());
        assertTrue(shape.get$realY() <= 30 * 15, "shape at " + shape.get$realY());
    }
}

/*
 * Plays a game started as the launcher does, with the tests calling step by hand, and checks both
 * the model and what GameUI shows. The tests cover a ball's path off a wall, a block and the
 * bouncer; cracked blocks; the bouncer's limits; game over and a restart by key; and a shape
 * gliding between cells. Each step ends the moves the step before began, so after n steps a ball
 * has made n - 1 one-cell moves.
 */
package at.solratec.brickbreaker.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.solratec.brickbreaker.Screen;
import at.solratec.brickbreaker.adapter.BlockDestroyedAnimation;
import at.solratec.brickbreaker.adapter.BlockShape;
import at.solratec.brickbreaker.adapter.BouncerShape;
import at.solratec.brickbreaker.adapter.MovingObjectShape;
import at.solratec.brickbreaker.model.impl.GameFactoryImpl;
import at.solratec.brickbreaker.ui.Main;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.scene.input.KeyCode;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

/** The game as Main starts it and GameUI shows it, its clock's steps taken by the tests. */
class GamePlayTest {
    private Game game;

    @BeforeEach
    void start() throws Exception {
        Screen.start();
        game = Main.get$game();
    }

    /**
     * At the start the only moving shape is the ball's.
     */
    private Ball ball() throws Exception {
        return (Ball) Screen.shapes(MovingObjectShape.class).get(0).get$coords();
    }

    private void steps(int count) {
        for (int i = 0; i < count; i++) {
            game.step();
        }
    }

    /**
     * Both coordinates are compared as one string, so a failure shows the whole position.
     */
    private static void assertAt(int x, int y, Coords coords) {
        assertEquals(x + "," + y, coords.getX() + "," + coords.getY());
    }

    @Test
    void aBallBouncesOffTheWallABlockAndTheBouncer() throws Exception {
        Ball ball = ball();
        assertAt(20, 37, ball);

        // Moving up and right, 19 moves reach 39, 18 beside the right wall. The wall turns dx to
        // -1, so the next cell is 38, 17.
        steps(20);
        assertAt(39, 18, ball);
        steps(1);
        assertAt(38, 17, ball);

        // At 31, 10 neither the cell above nor the one beside is solid, but the diagonal cell 30,
        // 9 holds a block. That block loses its only strength, both directions turn, and the ball
        // next moves to 32, 11. This first destroyed block scores 10 and drops no bonus item.
        steps(7);
        assertAt(31, 10, ball);
        Block block = game.getField().getBlock(30, 9);
        assertTrue(block.isDestroyed());
        assertEquals(71, Screen.shapes(BlockShape.class).size());
        assertFalse(Screen.shapes(BlockShape.class).stream().anyMatch(shape -> shape.get$coords() == block));
        List<BlockDestroyedAnimation> animations = Screen.list(Main.get$ui().loc$animations().getAsSequence(), BlockDestroyedAnimation.class);
        assertEquals(1, animations.size());
        List<Rectangle> particles = Screen.list(animations.get(0).loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles().getAsSequence(), Rectangle.class);
        assertEquals(7, particles.size());
        assertEquals(List.of("10"), Screen.messages());
        steps(1);
        assertAt(32, 11, ball);

        // Off the bouncer's right half, the ball flies right.
        steps(26);
        // From 32, 11 the ball meets the right wall at row 18 and comes down to 20, 37 above the
        // bouncer's columns 17 to 22. Since 20 is not below 17 + 3, dx becomes 1.
        assertAt(20, 37, ball);
        steps(1);
        assertAt(21, 36, ball);

        // Back on the bouncer, once it moved right: off its left half, the ball flies left.
        Screen.release(KeyCode.VK_RIGHT);
        // The ball comes round to 20, 37 again, and the moved bouncer's middle, minX + 3, now lies
        // right of column 20, so dx becomes -1.
        steps(57);
        assertAt(20, 37, ball);
        steps(1);
        assertAt(19, 36, ball);

        // The sleep lets the destroyed block's animation end, after which its particles and the
        // animation itself are gone.
        Thread.sleep(700);
        assertTrue(Screen.list(animations.get(0).loc$at$solratec$brickbreaker$adapter$BlockDestroyedAnimation$particles().getAsSequence(), Rectangle.class).isEmpty());
        assertTrue(Screen.list(Main.get$ui().loc$animations().getAsSequence(), BlockDestroyedAnimation.class).isEmpty());
        // They started on the block's centre, a square a quarter of its size, and flew apart.
        assertTrue(particles.get(0).get$x() != 30 * 15 + 6 || particles.get(0).get$y() != 9 * 15 + 6);
    }

    @Test
    void aHitThatLeavesStrengthReachesTheBlocksShape() throws Exception {
        // A hit cracks a block's shape one time in eight, so fresh fields are hit until one does.
        BlockShape cracked = null;
        // At most five fields are tried. Each round after the first hands the UI a new game
        // through init.
        for (int round = 0; round < 5 && cracked == null; round++) {
            if (round > 0) {
                game = GameFactoryImpl.getInstance().createNewGame();
                Main.get$ui().init(game);
            }
            Field field = game.getField();
            // Rows 3, 5 and 7 hold strengths 3, 2 and 2, so one hit destroys none of their 54
            // blocks. All 72 shapes stay and the score stays 0.
            for (int y = 3; y <= 7; y += 2) {
                for (int x = 0; x < field.getWidth(); x++) {
                    if (field.getBlock(x, y) != null) {
                        Block block = field.getBlock(x, y);
                        game.hitBlock(block);
                        assertFalse(block.isDestroyed());
                    }
                }
            }
            List<BlockShape> shapes = Screen.shapes(BlockShape.class);
            assertEquals(72, shapes.size());
            cracked = shapes.stream().filter(BlockShape::get$at$solratec$brickbreaker$adapter$BlockShape$cracked).findFirst().orElse(null);
        }
        assertEquals(3, Screen.list(cracked.loc$content().getAsSequence(), Line.class).size());
        assertEquals(List.of("0"), Screen.messages());
    }

    @Test
    void theBouncerStopsAtTheWalls() throws Exception {
        Bouncer bouncer = game.getBouncer();
        // From 17 in steps of 3, the moves left clamp at 0, and the moves right clamp at 40 - 6 =
        // 34, whose maxX is 40.
        for (int i = 0; i < 10; i++) {
            bouncer.moveLeft();
        }
        assertEquals(0, bouncer.getMinX());
        for (int i = 0; i < 20; i++) {
            bouncer.moveRight();
        }
        assertEquals(40, bouncer.getMaxX());
        assertEquals(6, bouncer.getMaxX() - bouncer.getMinX());
    }

    @Test
    void aMissedLastBallEndsTheGameAndEnterStartsANewOne() throws Exception {
        // The ball destroys one block on its way up, as the "10" message shows. With the bouncer
        // moved left, the ball is then missed, and losing the only ball ends the game and removes
        // its shape.
        Screen.release(KeyCode.VK_LEFT);
        Screen.release(KeyCode.VK_LEFT);
        for (int i = 0; i < 100 && game.getState() != Game.OVER; i++) {
            game.step();
        }
        assertEquals(Game.OVER, game.getState());
        assertEquals(List.of("10", "Game over"), Screen.messages());
        assertTrue(Screen.shapes(MovingObjectShape.class).isEmpty());

        // Enter replaces the game with a new running one, shown with score 0, a full field, its
        // own bouncer and one ball.
        Screen.release(KeyCode.VK_ENTER);

        assertNotSame(game, Main.get$game());
        assertEquals(Game.RUNNING, Main.get$game().getState());
        assertEquals(List.of("0"), Screen.messages());
        assertEquals(72, Screen.shapes(BlockShape.class).size());
        assertEquals(Main.get$game().getBouncer(), Screen.shapes(BouncerShape.class).get(0).get$coords());
        assertEquals(1, Screen.shapes(MovingObjectShape.class).size());
    }

    @Test
    void aBallsShapeGlidesToItsNextCellAndHoldsWhilePaused() throws Exception {
        MovingObjectShape shape = Screen.shapes(MovingObjectShape.class).get(0);
        // Begins a 1000 ms move one cell right and up. After 200 ms the paused shape stands
        // between pixels 300 and 315 and must then hold still.
        ball().getMovement().begin(21, 36, 1000);
        Screen.flush();
        Thread.sleep(200);
        shape.pause();
        int heldX = shape.get$realX();
        assertTrue(heldX > 20 * 15 && heldX < 21 * 15, "at " + heldX);
        Thread.sleep(200);
        assertEquals(heldX, shape.get$realX());

        shape.proceed();
        // After proceed, the glide is waited on for up to five seconds to end exactly at 21 * 15
        // and 36 * 15.
        for (int i = 0; i < 50 && shape.get$realX() != 21 * 15; i++) {
            Thread.sleep(100);
        }
        assertEquals(21 * 15, shape.get$realX());
        assertEquals(36 * 15, shape.get$realY());
    }
}

/*
 * Drives a game started as the launcher does, calling step by hand and reading what the UI shows.
 * It checks that bonus items fall and are caught, that only the last lost ball ends the game, and
 * that a cleared field starts the next level. Blocks are hit directly through hitBlock rather than
 * by the ball. Balls and bonus items are told apart by the colour of their shapes.
 */
package at.solratec.brickbreaker.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.solratec.brickbreaker.Screen;
import at.solratec.brickbreaker.adapter.BlockShape;
import at.solratec.brickbreaker.adapter.BouncerShape;
import at.solratec.brickbreaker.adapter.MovingObjectShape;
import at.solratec.brickbreaker.ui.Main;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.scene.input.KeyCode;
import javafx.scene.paint.Color;

/** Bonus items and levels, as GameUI shows them; the tests take the clock's steps. */
class BonusAndLevelTest {
    private Game game;

    @BeforeEach
    void start() throws Exception {
        Screen.start();
        game = Main.get$game();
    }

    /**
     * The colour is compared with ==, so only the very Color object passed in matches.
     */
    private List<MovingObjectShape> shown(Color color) throws Exception {
        return Screen.shapes(MovingObjectShape.class).stream().filter(shape -> shape.get$color() == color).toList();
    }

    /** Destroys five blocks of the lowest row, up to the one at column x: that one drops a bonus item. */
    private BonusItem dropBonusItemAt(int x) throws Exception {
        // Row 9 blocks have strength 1, so each hit destroys one. For x = 10 the columns are 2, 4,
        // 6, 8 and 10, and the fifth block destroyed in a fresh game drops the item where it
        // stood.
        for (int column = x - 8; column <= x; column += 2) {
            game.hitBlock(game.getField().getBlock(column, 9));
        }
        List<MovingObjectShape> items = shown(Color.get$LIGHTGREEN());
        assertEquals(1, items.size());
        return (BonusItem) items.get(0).get$coords();
    }

    @Test
    void aBonusItemFallsFromTheFifthDestroyedBlockAndGoesPastTheBottom() throws Exception {
        BonusItem item = dropBonusItemAt(10);
        assertEquals(10 + "," + 9, item.getX() + "," + item.getY());

        // The first step only begins the fall to row 10. Each later step ends the move the one
        // before began, so after the step for y the item stands at row y.
        game.step();
        for (int y = 10; y <= 40; y++) {
            game.step();
            assertEquals(10 + "," + y, item.getX() + "," + item.getY());
        }
        assertEquals(1, shown(Color.get$LIGHTGREEN()).size());
        // This step ends the move to row 41, finds the item at HEIGHT or below and removes it;
        // losing a bonus item costs no ball.
        game.step();
        assertEquals(41, item.getY());
        assertTrue(shown(Color.get$LIGHTGREEN()).isEmpty());
        assertEquals(Game.RUNNING, game.getState());
    }

    @Test
    void aCaughtBonusItemAddsABallAndOnlyTheLastLostBallEndsTheGame() throws Exception {
        BonusItem item = dropBonusItemAt(20);
        // The item falls to row 37, and covers(20, 38) holds for a bouncer on columns 17 to 22, so
        // the item is caught and a second ball is added.
        for (int i = 0; i < 40 && !shown(Color.get$LIGHTGREEN()).isEmpty(); i++) {
            assertEquals(1, shown(Color.get$BLUE()).size());
            game.step();
        }
        assertEquals(20 + "," + 37, item.getX() + "," + item.getY());
        assertEquals(2, shown(Color.get$BLUE()).size());

        // The balls are stepped first until one is lost, which must leave the game running, and
        // then until the other is lost, which must end it.
        for (int i = 0; i < 6; i++) {
            Screen.release(KeyCode.VK_LEFT);
        }
        for (int i = 0; i < 1000 && shown(Color.get$BLUE()).size() == 2; i++) {
            game.step();
        }
        assertEquals(1, shown(Color.get$BLUE()).size());
        assertEquals(Game.RUNNING, game.getState());
        for (int i = 0; i < 1000 && game.getState() == Game.RUNNING; i++) {
            game.step();
        }
        assertTrue(shown(Color.get$BLUE()).isEmpty());
        assertEquals(Game.OVER, game.getState());
    }

    @Test
    void aClearedFieldStartsTheNextLevelWithFreshShapes() throws Exception {
        // Moving the bouncer left first, from 17 to 14, lets the check below tell the next level's
        // new centred bouncer from the old one.
        Field field = game.getField();
        Bouncer bouncer = game.getBouncer();
        bouncer.moveLeft();
        // Hits repeat until each block is destroyed, whatever its strength. All 72 blocks go (4
        // rows of 18), which scores 720 and drops 72 / 5 = 14 bonus items.
        for (int y = 0; y < field.getHeight(); y++) {
            for (int x = 0; x < field.getWidth(); x++) {
                Block block = field.getBlock(x, y);
                while (block != null && !block.isDestroyed()) {
                    game.hitBlock(block);
                }
            }
        }
        assertTrue(Screen.shapes(BlockShape.class).isEmpty());
        assertEquals(14, shown(Color.get$LIGHTGREEN()).size());

        // One step finds the field cleared and starts level 2. The field and bouncer are new,
        // balls and items are dropped, and one ball is placed at 17 + 3 = 20 in row 37. The score
        // stays 720.
        game.step();

        assertEquals(72, Screen.shapes(BlockShape.class).size());
        assertTrue(Screen.shapes(BlockShape.class).stream().allMatch(shape -> !((Block) shape.get$coords()).isDestroyed()));
        List<BouncerShape> bouncers = Screen.shapes(BouncerShape.class);
        assertEquals(1, bouncers.size());
        assertEquals(17, ((Bouncer) bouncers.get(0).get$coords()).getMinX());
        assertTrue(shown(Color.get$LIGHTGREEN()).isEmpty());
        List<MovingObjectShape> balls = shown(Color.get$BLUE());
        assertEquals(1, balls.size());
        assertEquals(20 + "," + 37, balls.get(0).get$coords().getX() + "," + balls.get(0).get$coords().getY());
        assertEquals(List.of("720"), Screen.messages());
        assertEquals(Game.RUNNING, game.getState());
    }
}

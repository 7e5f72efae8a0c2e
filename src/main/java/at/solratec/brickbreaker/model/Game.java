package at.solratec.brickbreaker.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A game: the field, the bouncer, the balls and bonus items in play, the score and the level.
 * Once started, its clock, a thread of its own, takes a step every brickbreaker.stepMillis
 * milliseconds (100 unless that system property says otherwise) until the last ball is lost.
 * The bouncer's moves come from another thread: both hold the game's lock.
 */
public class Game {

    public interface GameListener {
        void ballAdded(Game game, Ball ball);

        void ballRemoved(Game game, Ball ball);

        void bonusItemAdded(Game game, BonusItem bonusItem);

        void bonusItemRemoved(Game game, BonusItem bonusItem);

        void gameStarted(Game game);

        void scoreChanged(Game game, int oldScore, int newScore);

        void levelStarted(Game game, int level);

        void gamePaused(Game game);

        void gameProceeded(Game game);

        void gameOver(Game game);
    }

    /** The states getState() gives; 2 would be a paused game, which this one never is. */
    public static final int NEW = 0;

    public static final int RUNNING = 1;

    public static final int OVER = 3;

    /** What a destroyed block adds to the score. */
    static final int POINTS = 10;

    /** Every this many destroyed blocks, one drops a bonus item. */
    static final int BONUS_EVERY = 5;

    private final List<GameListener> listeners = new CopyOnWriteArrayList<>();

    private final List<Ball> balls = new ArrayList<>();

    private final List<BonusItem> bonusItems = new ArrayList<>();

    private volatile Field field = new Field();

    private volatile Bouncer bouncer = new Bouncer(this);

    private volatile int state = NEW;

    private int score;

    private int level = 1;

    private int destroyed;

    private long stepMillis;

    public Field getField() {
        return field;
    }

    public Bouncer getBouncer() {
        return bouncer;
    }

    public int getState() {
        return state;
    }

    public void addGameListener(GameListener listener) {
        listeners.add(listener);
    }

    public void removeGameListener(GameListener listener) {
        listeners.remove(listener);
    }

    /** Tells the score it starts with, puts a ball above the bouncer and sets the clock going. */
    public synchronized void start() {
        state = RUNNING;
        stepMillis = Long.getLong("brickbreaker.stepMillis", 100);
        listeners.forEach(listener -> listener.gameStarted(this));
        listeners.forEach(listener -> listener.scoreChanged(this, score, score));
        addBall();
        Thread clock = new Thread(this::runClock, "game clock");
        clock.setDaemon(true);
        clock.start();
    }

    private void runClock() {
        try {
            while (state == RUNNING) {
                Thread.sleep(stepMillis);
                step();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * One tick of the clock: every object ends the step it took; lost balls and bonus items go,
     * caught bonus items give a ball; then each ball bounces and begins its next step, and a
     * cleared field starts the next level.
     */
    synchronized void step() {
        if (state != RUNNING) {
            return;
        }
        balls.forEach(ball -> ball.getMovement().end());
        bonusItems.forEach(item -> item.getMovement().end());
        for (Ball ball : new ArrayList<>(balls)) {
            if (ball.getY() >= Field.HEIGHT) {
                balls.remove(ball);
                listeners.forEach(listener -> listener.ballRemoved(this, ball));
            }
        }
        for (BonusItem item : new ArrayList<>(bonusItems)) {
            boolean caught = bouncer.covers(item.getX(), item.getY() + 1);
            if (caught || item.getY() >= Field.HEIGHT) {
                bonusItems.remove(item);
                listeners.forEach(listener -> listener.bonusItemRemoved(this, item));
                if (caught) {
                    addBall();
                }
            } else {
                item.getMovement().begin(item.getX(), item.getY() + 1, stepMillis);
            }
        }
        if (balls.isEmpty()) {
            state = OVER;
            listeners.forEach(listener -> listener.gameOver(this));
            return;
        }
        for (Ball ball : new ArrayList<>(balls)) {
            bounce(ball);
            int x = ball.getX() + ball.dx;
            int y = ball.getY() + ball.dy;
            if (!solid(x, y)) {
                ball.getMovement().begin(x, y, stepMillis);
            }
        }
        if (field.isCleared()) {
            nextLevel();
        }
    }

    /**
     * Turns the ball away from a wall, the bouncer or a block beside it, above or below it, or
     * else from one on the diagonal it flies along, and hits each such block. Off the bouncer's
     * top, it flies left from the bouncer's left half and right from the other.
     */
    private void bounce(Ball ball) {
        int x = ball.getX();
        int y = ball.getY();
        int dx = ball.dx;
        int dy = ball.dy;
        boolean vertical = solid(x, y + dy);
        boolean horizontal = solid(x + dx, y);
        boolean diagonal = !vertical && !horizontal && solid(x + dx, y + dy);
        if (vertical) {
            ball.dy = -dy;
            hit(x, y + dy);
            if (bouncer.covers(x, y + dy)) {
                ball.dx = x < bouncer.getMinX() + Bouncer.WIDTH / 2 ? -1 : 1;
            }
        }
        if (horizontal) {
            ball.dx = -dx;
            hit(x + dx, y);
        }
        if (diagonal) {
            ball.dx = -dx;
            ball.dy = -dy;
            hit(x + dx, y + dy);
        }
    }

    private boolean solid(int x, int y) {
        return x < 0 || x >= Field.WIDTH || y < 0 || standingBlock(x, y) != null || bouncer.covers(x, y);
    }

    private Block standingBlock(int x, int y) {
        Block block = field.getBlock(x, y);
        return block == null || block.isDestroyed() ? null : block;
    }

    private void hit(int x, int y) {
        Block block = standingBlock(x, y);
        if (block != null) {
            hitBlock(block);
        }
    }

    /** A destroyed block adds to the score, and every BONUS_EVERY-th drops a bonus item. */
    synchronized void hitBlock(Block block) {
        if (field.hit(block) > 0) {
            return;
        }
        int oldScore = score;
        score += POINTS;
        listeners.forEach(listener -> listener.scoreChanged(this, oldScore, score));
        if (++destroyed % BONUS_EVERY == 0) {
            BonusItem item = new BonusItem(block.getX(), block.getY());
            bonusItems.add(item);
            listeners.forEach(listener -> listener.bonusItemAdded(this, item));
        }
    }

    /** A new full field and a centred bouncer; what was in play is dropped, the score kept. */
    private void nextLevel() {
        level++;
        field = new Field();
        bouncer = new Bouncer(this);
        balls.clear();
        bonusItems.clear();
        listeners.forEach(listener -> listener.levelStarted(this, level));
        addBall();
    }

    private void addBall() {
        Ball ball = new Ball(bouncer.getMinX() + Bouncer.WIDTH / 2, Bouncer.ROW - 1);
        balls.add(ball);
        listeners.forEach(listener -> listener.ballAdded(this, ball));
    }
}

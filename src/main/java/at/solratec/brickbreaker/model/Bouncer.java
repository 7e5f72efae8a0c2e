package at.solratec.brickbreaker.model;

/**
 * The bar the player slides along its row, between the walls. It covers the columns from minX
 * up to, not including, maxX.
 */
public class Bouncer extends Coords {
    static final int WIDTH = 6;

    static final int ROW = 38;

    /** The cells a key moves it. */
    static final int STEP = 3;

    private final Game game;

    Bouncer(Game game) {
        super((Field.WIDTH - WIDTH) / 2, ROW);
        this.game = game;
    }

    public int getMinX() {
        return getX();
    }

    public int getMaxX() {
        return getX() + WIDTH;
    }

    public void moveLeft() {
        synchronized (game) {
            moveTo(Math.max(0, getX() - STEP), ROW);
        }
    }

    public void moveRight() {
        synchronized (game) {
            moveTo(Math.min(Field.WIDTH - WIDTH, getX() + STEP), ROW);
        }
    }

    boolean covers(int x, int y) {
        return y == ROW && x >= getMinX() && x < getMaxX();
    }
}

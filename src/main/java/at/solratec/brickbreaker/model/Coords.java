package at.solratec.brickbreaker.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An object on the play area's grid, at column x and row y. Its ID is unique among all objects.
 */
public abstract class Coords {

    /** Told of every change of position: each coordinate that changed, then both. */
    public interface CoordsListener {
        void xChanged(Coords coords, int oldX, int x);

        void yChanged(Coords coords, int oldY, int y);

        void coordinatesChanged(Coords coords, int oldX, int oldY, int x, int y);
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();

    private final List<CoordsListener> listeners = new CopyOnWriteArrayList<>();

    private volatile int x;

    private volatile int y;

    Coords(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getID() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void addCoordsListener(CoordsListener listener) {
        listeners.add(listener);
    }

    void moveTo(int newX, int newY) {
        int oldX = x;
        int oldY = y;
        if (oldX == newX && oldY == newY) {
            return;
        }
        x = newX;
        y = newY;
        for (CoordsListener listener : listeners) {
            if (oldX != newX) {
                listener.xChanged(this, oldX, newX);
            }
            if (oldY != newY) {
                listener.yChanged(this, oldY, newY);
            }
            listener.coordinatesChanged(this, oldX, oldY, newX, newY);
        }
    }
}

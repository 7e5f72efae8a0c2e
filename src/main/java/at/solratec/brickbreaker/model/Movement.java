package at.solratec.brickbreaker.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The step an object is taking: moving tells where it goes and how long it takes; when it
 * arrives, its coordinates change and destinationReached follows.
 */
public class Movement {

    public interface MovementListener {
        void moving(Movement movement, int toX, int toY, long duration);

        void destinationReached(Movement movement);
    }

    private final MovingObject object;

    private final List<MovementListener> listeners = new CopyOnWriteArrayList<>();

    private boolean moving;

    private int toX;

    private int toY;

    Movement(MovingObject object) {
        this.object = object;
    }

    public void addMovementListener(MovementListener listener) {
        listeners.add(listener);
    }

    void begin(int x, int y, long duration) {
        moving = true;
        toX = x;
        toY = y;
        for (MovementListener listener : listeners) {
            listener.moving(this, x, y, duration);
        }
    }

    void end() {
        if (!moving) {
            return;
        }
        moving = false;
        object.moveTo(toX, toY);
        for (MovementListener listener : listeners) {
            listener.destinationReached(this);
        }
    }
}

package at.solratec.brickbreaker.model;

/** An object that moves a cell a step, through its movement. */
public abstract class MovingObject extends Coords {
    private final Movement movement = new Movement(this);

    MovingObject(int x, int y) {
        super(x, y);
    }

    public Movement getMovement() {
        return movement;
    }
}

package at.solratec.brickbreaker.model;

/** A block of the field; each hit takes one of its strength, and at 0 it is destroyed. */
public class Block extends Coords {
    int strength;

    Block(int x, int y, int strength) {
        super(x, y);
        this.strength = strength;
    }

    public boolean isDestroyed() {
        return strength == 0;
    }
}

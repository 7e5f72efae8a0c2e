package at.solratec.brickbreaker.model;

/** Falls from a destroyed block; the bouncer catches it for another ball. */
public class BonusItem extends MovingObject {
    BonusItem(int x, int y) {
        super(x, y);
    }
}

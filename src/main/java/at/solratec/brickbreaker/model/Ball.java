package at.solratec.brickbreaker.model;

/** A ball flies diagonally: dx and dy are its direction, -1 or 1 each; it starts up and right. */
public class Ball extends MovingObject {
    int dx = 1;

    int dy = -1;

    Ball(int x, int y) {
        super(x, y);
    }
}

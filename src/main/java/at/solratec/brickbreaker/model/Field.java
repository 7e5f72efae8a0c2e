package at.solratec.brickbreaker.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The play area, WIDTH columns by HEIGHT rows, walled left, top and right and open at the
 * bottom. Rows 3, 5, 7 and 9 hold a block on every even column but the outer ones: strength 3
 * in the top row, 1 in the lowest and 2 between.
 */
public class Field {

    public interface FieldListener {
        void blockHit(Field field, Block block, int oldStrength, int newStrength);
    }

    static final int WIDTH = 40;

    static final int HEIGHT = 41;

    private final Block[][] blocks = new Block[WIDTH][HEIGHT];

    private final List<FieldListener> listeners = new CopyOnWriteArrayList<>();

    private int remaining;

    Field() {
        for (int y = 3; y <= 9; y += 2) {
            for (int x = 2; x < WIDTH - 2; x += 2) {
                blocks[x][y] = new Block(x, y, y == 3 ? 3 : y == 9 ? 1 : 2);
                remaining++;
            }
        }
    }

    public int getWidth() {
        return WIDTH;
    }

    public int getHeight() {
        return HEIGHT;
    }

    /** The block at column x and row y, destroyed or not; null where there is none. */
    public Block getBlock(int x, int y) {
        return x >= 0 && x < WIDTH && y >= 0 && y < HEIGHT ? blocks[x][y] : null;
    }

    public void addFieldListener(FieldListener listener) {
        listeners.add(listener);
    }

    public void removeFieldListener(FieldListener listener) {
        listeners.remove(listener);
    }

    /** Takes one strength from the block and gives the new one. */
    int hit(Block block) {
        int oldStrength = block.strength--;
        if (block.isDestroyed()) {
            remaining--;
        }
        for (FieldListener listener : listeners) {
            listener.blockHit(this, block, oldStrength, block.strength);
        }
        return block.strength;
    }

    boolean isCleared() {
        return remaining == 0;
    }
}

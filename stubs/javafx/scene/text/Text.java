// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.scene.text;

import java.awt.Graphics2D;

import javafx.scene.shape.Shape;

/** A line of text whose baseline starts at x, y. */
public class Text extends Shape {
    public static final int VOFF$font = Shape.VCNT$();

    public static final int VOFF$x = VOFF$font + 1;

    public static final int VOFF$y = VOFF$font + 2;

    public static final int VOFF$content = VOFF$font + 3;

    private volatile Font font;

    private volatile float x;

    private volatile float y;

    private volatile String content = "";

    public Text(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return VOFF$content + 1;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Font set$font(Font value) {
        return font = value;
    }

    public float set$x(float value) {
        return x = value;
    }

    public float set$y(float value) {
        return y = value;
    }

    public String get$content() {
        return content;
    }

    public String set$content(String value) {
        return content = value;
    }

    @Override
    public void paint(Graphics2D g) {
        // The stroke is never drawn here, unlike JavaFX, which outlines the glyphs with it;
        // without a font, g keeps whatever font was set last.
        if (font != null) {
            g.setFont(g.getFont().deriveFont(font.get$size()));
        }
        g.setColor(get$fill());
        g.drawString(content, x, y);
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package javafx.lang;

import com.sun.javafx.functions.Function0;

import java.awt.EventQueue;

public final class FX {
    private FX() {
    }

    /**
     * Runs the action later on the UI thread (the AWT event dispatch thread, also without a
     * display), after every action posted before it, whichever thread posts it.
     */
    public static void deferAction(Function0<?> action) {
        EventQueue.invokeLater(action::invoke);
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.location;

import java.util.List;

public class BooleanVariable extends Location {
    private volatile boolean value;

    public static BooleanVariable make() {
        return new BooleanVariable();
    }

    public static BooleanVariable make(boolean value) {
        BooleanVariable variable = new BooleanVariable();
        variable.value = value;
        return variable;
    }

    public boolean getAsBoolean() {
        return value;
    }

    public Boolean get() {
        return value;
    }

    public boolean setAsBoolean(boolean value) {
        boolean old = this.value;
        this.value = value;
        if (old != value) {
            for (SBECL<?> listener : listeners) {
                listener.onChange(old, value);
            }
            changed();
        }
        return value;
    }

    /** From now on this variable follows the other one. */
    public BooleanVariable bind(boolean lazy, BooleanVariable other) {
        // This stub ignores lazy and updates at once; JavaFX Script's lazy binding waits until
        // read.
        bindTo(() -> setAsBoolean(other.getAsBoolean()), List.of(other));
        return this;
    }
}

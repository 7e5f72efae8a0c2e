// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.location;

import java.util.List;

public class IntVariable extends Location implements IntLocation {
    private volatile int value;

    public static IntVariable make() {
        return new IntVariable();
    }

    public static IntVariable make(int value) {
        IntVariable variable = new IntVariable();
        variable.value = value;
        return variable;
    }

    /** A variable that holds the expression's result. */
    public static IntVariable make(boolean lazy, SBECL<?> expression, DependencySource[] dependencies) {
        IntVariable variable = new IntVariable();
        variable.bind(lazy, expression, dependencies);
        return variable;
    }

    public int getAsInt() {
        return value;
    }

    public Integer get() {
        return value;
    }

    public int setAsInt(int value) {
        int old = this.value;
        this.value = value;
        if (old != value) {
            for (SBECL<?> listener : listeners) {
                listener.onChange(old, value);
            }
            changed();
        }
        return value;
    }

    public void setDefault() {
        setAsInt(0);
    }

    /** From now on this variable follows the other one. */
    public IntVariable bind(boolean lazy, IntVariable other) {
        // This stub ignores lazy and updates at once; JavaFX Script's lazy binding waits until
        // read.
        bindTo(() -> setAsInt(other.getAsInt()), List.of(other));
        return this;
    }

    public IntVariable bind(boolean lazy, SBECL<?> expression, DependencySource[] dependencies) {
        bindTo(expression, dependencies);
        return this;
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.location;

public class FloatVariable extends Location {
    private volatile float value;

    public static FloatVariable make() {
        return new FloatVariable();
    }

    public static FloatVariable make(float value) {
        FloatVariable variable = new FloatVariable();
        variable.value = value;
        return variable;
    }

    public float getAsFloat() {
        return value;
    }

    public Float get() {
        return value;
    }

    public float setAsFloat(float value) {
        float old = this.value;
        this.value = value;
        if (old != value) {
            changed();
        }
        return value;
    }

    public FloatVariable bind(boolean lazy, SBECL<?> expression, DependencySource[] dependencies) {
        // This stub ignores lazy; JavaFX Script's lazy binding waits until read.
        bindTo(expression, dependencies);
        return this;
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.location;

import java.util.Objects;

public class ObjectVariable<T> extends Location {
    private volatile T value;

    public static <T> ObjectVariable<T> make() {
        return new ObjectVariable<>();
    }

    public static <T> ObjectVariable<T> make(T value) {
        ObjectVariable<T> variable = new ObjectVariable<>();
        variable.value = value;
        return variable;
    }

    public T get() {
        return value;
    }

    public T set(T value) {
        T old = this.value;
        this.value = value;
        if (!Objects.equals(old, value)) {
            changed();
        }
        return value;
    }

    public void setDefault() {
        set(null);
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.TypeInfo;

public final class Locations {
    private Locations() {
    }

    /** The same variable, seen as one of the wider type. */
    @SuppressWarnings("unchecked")
    public static <T> ObjectVariable<T> upcast(TypeInfo<T> type, ObjectVariable<? extends T> location) {
        return (ObjectVariable<T>) location;
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime;

import java.util.Objects;

public final class Checks {
    private Checks() {
    }

    /** The script's == on objects: equal values, and null equals null. */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves: a reference to a numeric
// variable, the target an animation writes.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;

public class Pointer {
    private final Location location;

    private Pointer(Location location) {
        this.location = location;
    }

    public static Pointer make(Location location) {
        return new Pointer(location);
    }

    public float getAsFloat() {
        return location instanceof IntVariable ? ((IntVariable) location).getAsInt()
                : ((FloatVariable) location).getAsFloat();
    }

    /** An int variable takes the nearest whole value. */
    public void setAsFloat(float value) {
        if (location instanceof IntVariable) {
            ((IntVariable) location).setAsInt(Math.round(value));
        } else {
            ((FloatVariable) location).setAsFloat(value);
        }
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves: the root of every script class.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.Location;

/** Holds no variables of its own; subclasses number their slots from VCNT$() on. */
public class FXBase implements FXObject {

    public FXBase(boolean dummy) {
    }

    public static int VCNT$() {
        return 0;
    }

    public int count$() {
        return VCNT$();
    }

    public void addTriggers$() {
    }

    /** Gives each slot in turn its default. */
    public void applyDefaults$() {
        for (int i = 0, count = count$(); i < count; i++) {
            applyDefaults$(i);
        }
    }

    public void applyDefaults$(int varNum) {
    }

    public void complete$() {
        userInit$();
        postInit$();
    }

    public void userInit$() {
    }

    public void postInit$() {
    }

    public boolean isInitialized$(int varNum) {
        return false;
    }

    public Location loc$(int varNum) {
        return null;
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Maps each slot to the 1-based position of its offset in offsets, and every other slot to 0:
     * an object literal switches on it to set its listed slots and default the rest.
     */
    public static short[] makeInitMap$(int count, int[] offsets) {
        short[] map = new short[count];
        for (int i = 0; i < offsets.length; i++) {
            map[offsets[i]] = (short) (i + 1);
        }
        return map;
    }
}

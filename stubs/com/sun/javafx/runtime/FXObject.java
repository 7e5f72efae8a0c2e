// Stand-in for the JavaFX 1.x runtime, which no registry serves: the protocol every compiled
// script class follows.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.Location;

/**
 * An object is built in three steps: addTriggers$, a value or a default for each variable slot,
 * then complete$. Slots are numbered from 0 to count$() - 1 across the class hierarchy.
 */
public interface FXObject {
    void addTriggers$();

    int count$();

    void applyDefaults$();

    void applyDefaults$(int varNum);

    void complete$();

    void userInit$();

    void postInit$();

    boolean isInitialized$(int varNum);

    Location loc$(int varNum);

    void initialize$();
}

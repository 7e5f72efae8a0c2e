// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.location;

public interface IntLocation {
    int getAsInt();
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.functions;

/** A script function without arguments. */
public interface Function0<R> {
    R invoke();
}

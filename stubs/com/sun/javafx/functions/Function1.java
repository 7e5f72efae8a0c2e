// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.functions;

/** A script function of one argument. */
public interface Function1<R, A> {
    R invoke(A arg);
}

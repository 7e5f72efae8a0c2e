// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.sequence;

/** An ordered row of values; an index past either end gives null. */
public interface Sequence<T> {
    int size();

    T get(int index);

    default float getAsFloat(int index) {
        T element = get(index);
        return element == null ? 0f : ((Number) element).floatValue();
    }
}

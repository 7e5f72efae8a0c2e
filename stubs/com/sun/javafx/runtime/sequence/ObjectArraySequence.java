// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

import java.util.ArrayList;
import java.util.List;

/** A sequence filled by add before it is handed on as a value. */
public class ObjectArraySequence<T> implements Sequence<T> {
    private final List<T> elements;

    public ObjectArraySequence(TypeInfo<T> type) {
        this(0, type);
    }

    public ObjectArraySequence(int capacity, TypeInfo<T> type) {
        elements = new ArrayList<>(capacity);
    }

    public void add(T element) {
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    public T get(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }
}

// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

public class FloatArraySequence extends ObjectArraySequence<Float> {
    public FloatArraySequence(int capacity) {
        super(capacity, TypeInfo.Float);
    }

    public void add(float element) {
        add(Float.valueOf(element));
    }
}

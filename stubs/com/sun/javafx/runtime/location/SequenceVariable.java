// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import java.util.List;
import java.util.Objects;

/**
 * Holds a sequence value. Every change puts a new sequence in place, so a reader on another
 * thread never sees one half-changed.
 */
public class SequenceVariable<T> extends Location {
    private final TypeInfo<T> type;

    private volatile Sequence<T> value;

    private SequenceVariable(TypeInfo<T> type, Sequence<? extends T> value) {
        this.type = type;
        this.value = cast(value);
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> type) {
        return new SequenceVariable<>(type, type.emptySequence);
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> type, Sequence<? extends T> value) {
        return new SequenceVariable<>(type, value);
    }

    public Sequence<T> getAsSequence() {
        return value;
    }

    public Sequence<T> setAsSequence(Sequence<? extends T> value) {
        this.value = cast(value);
        changed();
        return this.value;
    }

    public synchronized void insert(T element) {
        ObjectArraySequence<T> copy = copy(-1, null);
        copy.add(element);
        setAsSequence(copy);
    }

    public synchronized void insert(Sequence<? extends T> elements) {
        ObjectArraySequence<T> copy = copy(-1, null);
        for (int i = 0; i < elements.size(); i++) {
            copy.add(elements.get(i));
        }
        setAsSequence(copy);
    }

    public synchronized void deleteAll() {
        setAsSequence(type.emptySequence);
    }

    /** Removes every element equal to the given one. */
    public synchronized void deleteValue(T element) {
        ObjectArraySequence<T> rest = new ObjectArraySequence<>(type);
        for (int i = 0; i < value.size(); i++) {
            if (!Objects.equals(value.get(i), element)) {
                rest.add(value.get(i));
            }
        }
        setAsSequence(rest);
    }

    /** From now on this variable follows the other one. */
    public SequenceVariable<T> bind(boolean lazy, SequenceVariable<? extends T> other) {
        bindTo(() -> setAsSequence(other.getAsSequence()), List.of(other));
        return this;
    }

    /** An expression that sets this variable's value whenever its arguments change. */
    public SequenceVariable<T> bind(boolean lazy, SBECL<?> expression, DependencySource[] dependencies) {
        bindTo(expression, dependencies);
        return this;
    }

    /** Replaces the element at index. */
    public static <T> void set(SequenceVariable<T> variable, int index, T element) {
        synchronized (variable) {
            variable.setAsSequence(variable.copy(index, element));
        }
    }

    private ObjectArraySequence<T> copy(int index, T replacement) {
        ObjectArraySequence<T> copy = new ObjectArraySequence<>(value.size() + 1, type);
        for (int i = 0; i < value.size(); i++) {
            copy.add(i == index ? replacement : value.get(i));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <T> Sequence<T> cast(Sequence<? extends T> sequence) {
        return (Sequence<T>) sequence;
    }
}

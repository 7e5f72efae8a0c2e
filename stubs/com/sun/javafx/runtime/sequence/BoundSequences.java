// Stand-in for the JavaFX 1.x runtime, which no registry serves.
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

public final class BoundSequences {
    private BoundSequences() {
    }

    /** A sequence of the location's one value (empty while it is null) that follows it. */
    public static <T> SequenceVariable<T> singleton(boolean lazy, TypeInfo<T> type, ObjectVariable<? extends T> location) {
        SequenceVariable<T> sequence = SequenceVariable.make(type);
        return sequence.bind(lazy, new SBECL<T>(0, location, null, null, 1) {
            public void compute() {
                sequence.setAsSequence(Sequences.singleton(type, location.get()));
            }
        }, new DependencySource[0]);
    }
}

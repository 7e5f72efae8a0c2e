// Stand-in for the JavaFX 1.x runtime, which no registry serves: a variable that others can
// follow.
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A variable tells its dependents after each change of its value, and its change listeners after
 * each change of an int or boolean value. A bound variable recomputes its value whenever one of
 * the locations it is bound to changes; binding it again drops the earlier binding.
 */
public abstract class Location implements DependencySource {
    private final List<Runnable> dependents = new CopyOnWriteArrayList<>();

    final List<SBECL<?>> listeners = new CopyOnWriteArrayList<>();

    private Runnable unbind;

    public void addChangeListener(SBECL<?> listener) {
        listeners.add(listener);
    }

    /** Called by the subclasses after their value changed. */
    void changed() {
        for (Runnable dependent : dependents) {
            dependent.run();
        }
    }

    /** Runs update now and after every change of one of the sources. */
    void bindTo(Runnable update, List<? extends Location> sources) {
        if (unbind != null) {
            unbind.run();
        }
        for (Location source : sources) {
            source.dependents.add(update);
        }
        unbind = () -> {
            for (Location source : sources) {
                source.dependents.remove(update);
            }
        };
        update.run();
    }

    /** Makes the expression push its results into this variable. */
    void bindTo(SBECL<?> expression, DependencySource[] more) {
        expression.target = this;
        List<Location> sources = new ArrayList<>(expression.sources());
        for (DependencySource source : more) {
            sources.add((Location) source);
        }
        bindTo(expression::compute, sources);
    }
}

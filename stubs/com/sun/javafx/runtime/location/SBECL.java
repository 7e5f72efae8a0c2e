// Stand-in for the JavaFX 1.x runtime, which no registry serves: the listener and expression
// class a compiled script subclasses for its triggers and bindings.
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * As a change listener it is told each change through onChange. As a bound expression, compute()
 * reads the arguments and hands the result to pushValue; it runs again whenever one of the
 * arguments named by the dependents bits changes (bit 0 arg$0, bit 1 arg$1, then moreArgs).
 */
public abstract class SBECL<T> {
    public final int id;

    public final Object arg$0;

    public final Object arg$1;

    public final Object[] moreArgs;

    private final int dependents;

    Location target;

    public SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
        this(id, arg$0, arg$1, moreArgs, 0);
    }

    public SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
        this.id = id;
        this.arg$0 = arg$0;
        this.arg$1 = arg$1;
        this.moreArgs = moreArgs;
        this.dependents = dependents;
    }

    public abstract void compute();

    public void onChange(int oldValue, int newValue) {
    }

    public void onChange(boolean oldValue, boolean newValue) {
    }

    public void pushValue(int value) {
        if (target instanceof IntVariable) {
            ((IntVariable) target).setAsInt(value);
        } else {
            pushValue((float) value);
        }
    }

    public void pushValue(float value) {
        ((FloatVariable) target).setAsFloat(value);
    }

    List<Location> sources() {
        List<Object> args = new ArrayList<>(Arrays.asList(arg$0, arg$1));
        if (moreArgs != null) {
            args.addAll(Arrays.asList(moreArgs));
        }
        List<Location> sources = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            if ((dependents & 1 << i) != 0) {
                sources.add((Location) args.get(i));
            }
        }
        return sources;
    }
}

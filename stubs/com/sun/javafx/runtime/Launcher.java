// Stand-in for the JavaFX 1.x runtime, which no registry serves: the launcher of a script.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import java.awt.EventQueue;
import java.lang.reflect.Method;

/**
 * Starts the script class named by the first argument: its static javafx$run$ runs on the UI
 * thread and gets the other arguments.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        Method run = Class.forName(args[0]).getMethod("javafx$run$", Sequence.class);
        ObjectArraySequence<String> scriptArgs = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
        for (int i = 1; i < args.length; i++) {
            scriptArgs.add(args[i]);
        }
        EventQueue.invokeAndWait(() -> {
            try {
                run.invoke(null, scriptArgs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}

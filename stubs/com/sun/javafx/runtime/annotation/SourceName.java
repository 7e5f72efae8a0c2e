// Stand-in for the JavaFX 1.x runtime, which no registry serves: a marker the compiled scripts carry.
package com.sun.javafx.runtime.annotation;

/** The name a variable has in the script source. */
public @interface SourceName {
    String value();
}

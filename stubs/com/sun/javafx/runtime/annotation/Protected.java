// Stand-in for the JavaFX 1.x runtime, which no registry serves: a marker the compiled scripts carry.
package com.sun.javafx.runtime.annotation;

public @interface Protected {
}

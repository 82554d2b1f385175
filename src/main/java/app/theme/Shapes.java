/*
 * Provides a single shared ShapeSet, built once at class initialization.
 */
package app.theme;

import app.state.ShapeSet;

public abstract class Shapes {
    public static final ShapeSet shapes;

    static {
        shapes = new ShapeSet();
    }
}

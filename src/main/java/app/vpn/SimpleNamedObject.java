/*
 * Gives subclasses a default toString that returns their simple class name.
 */
package app.vpn;

public abstract class SimpleNamedObject {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}

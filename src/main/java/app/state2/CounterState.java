/*
 * Serializable holder for a mutable count and an enabled flag.
 */
package app.state2;

import java.io.Serializable;

public final class CounterState implements Serializable {
    public int count;
    public boolean enabled;
}

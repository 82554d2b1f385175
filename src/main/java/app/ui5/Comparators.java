package app.ui5;

import core.TcpHeader;

/**
 * Holds one shared sorter, created once when the class loads.
 */
public abstract class Comparators {
    /** Shared instance built from the default factory. */
    public static final TcpHeader sorter = new TcpHeader(DefaultFactory.INSTANCE);
}

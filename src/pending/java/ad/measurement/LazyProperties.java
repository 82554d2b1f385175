/*
 * Holds two lazily resolved values, each wrapped from a separate ServiceFactory factory.
 */
package ad.measurement;

import app.util.types.SynchronizedLazy;

/**
 * Holds two lazily initialized values.
 */
public final class LazyProperties {

    public final SynchronizedLazy pollIntervalProvider = um.a_2.S(ServiceFactory.factory9);

    public final SynchronizedLazy retryProvider = um.a_2.S(ServiceFactory.factory8);

}

package ad.measurement;

import app.util.types.SynchronizedLazy;

/**
 * Holds a lazily initialized value.
 */
public final class LazyPropertyHolder {

    /**
     * Lazily resolved value.
     */
    public static final SynchronizedLazy lazyValue = um.a_2.S(ServiceFactory.factory21);

    /**
     * Singleton instance of the holder.
     */
    public static final LazyPropertyHolder INSTANCE = new LazyPropertyHolder();

}

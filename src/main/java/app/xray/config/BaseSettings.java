/*
 * Abstract settings base with a serializer companion. With PUBLICATION mode, threads may compute
 * the lazy reference concurrently, but they all get one stored value.
 */
package app.xray.config;

import kotlin.LazyThreadSafetyMode;

public abstract class BaseSettings {
    public static final SerialGroup15 Companion = new SerialGroup15();
    // Serializer is created on first access.
    public static final Object lazySerializer = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> ClassRef.baseSettings);
}

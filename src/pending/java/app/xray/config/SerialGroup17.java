/*
 * Singleton serializable object extending SerialGroup39. Its serializer() reads the value held by
 * the Lazy stored in lazySerializer2, which is built from new ServiceFactory(0).
 */
package app.xray.config;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SerialGroup17 extends SerialGroup39 {
    public static final SerialGroup17 INSTANCE = new SerialGroup17();
    // Serializer is created on first access.
    public static final Object lazySerializer2 = um.a_2.R(LazyThreadSafetyMode.PUBLICATION, new ServiceFactory(0));

    /**
     * The cast fails with ClassCastException unless lazySerializer2 holds a Lazy whose value is a
     * KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer2).getValue();
    }
}

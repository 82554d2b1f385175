package app.xray.config;

import ads.dto.DependencyFactory;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class SerialGroup39 {
    /**
     * Companion's serializer() unwraps lazySerializer below; that field must stay a kotlin.Lazy.
     */
    public static final SerialGroup15 Companion = new SerialGroup15();
    // Serializer is created on first access.
    public static final Object lazySerializer = um.a_2.R(LazyThreadSafetyMode.PUBLICATION, new DependencyFactory(29));
}

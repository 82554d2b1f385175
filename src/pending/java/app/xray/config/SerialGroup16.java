package app.xray.config;

import ads.dto.DependencyFactory;
import java.util.List;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class SerialGroup16 implements List<Object>, op.a_2 {
    /**
     * Companion's serializer() unwraps lazySerializer below, so that field must stay a
     * kotlin.Lazy.
     */
    public static final SerialGroup14 Companion = new SerialGroup14();
    // Serializer is created on first access.
    public static final Object lazySerializer = um.a_2.R(LazyThreadSafetyMode.PUBLICATION, new DependencyFactory(27));
}

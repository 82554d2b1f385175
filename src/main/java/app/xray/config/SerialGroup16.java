package app.xray.config;

import java.util.List;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class SerialGroup16 implements List<Object>, KMappedMarker {
    /**
     * Companion's serializer() unwraps lazySerializer below, so that field must stay a
     * kotlin.Lazy.
     */
    public static final SerialGroup14 Companion = new SerialGroup14();
    // Serializer is created on first access: the polymorphic one of this abstract class.
    public static final Object lazySerializer = um.a_2.R(LazyThreadSafetyMode.PUBLICATION, () -> new PolymorphicSerializer<>(JvmClassMappingKt.getKotlinClass(SerialGroup16.class)));
}

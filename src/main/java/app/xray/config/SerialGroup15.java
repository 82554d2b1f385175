package app.xray.config;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SerialGroup15 {
    /**
     * Casts BaseSettings.lazySerializer to Lazy; any other field type throws ClassCastException.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) BaseSettings.lazySerializer).getValue();
    }
}

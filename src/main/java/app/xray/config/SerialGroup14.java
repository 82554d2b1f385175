/*
 * Returns SerialGroup16's polymorphic serializer from its Lazy, created on first access.
 */
package app.xray.config;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SerialGroup14 {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SerialGroup16.lazySerializer).getValue();
    }
}

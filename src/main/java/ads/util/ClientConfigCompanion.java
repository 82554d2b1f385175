/*
 * Returns the shared FieldValidationErrorDTOSerializer instance as a KSerializer instead of
 * building a new one.
 */
package ads.util;

import kotlinx.serialization.KSerializer;

public final class ClientConfigCompanion {
    public ClientConfigCompanion() {
    }

    public final KSerializer serializer() {
        return FieldValidationErrorDTOSerializer.INSTANCE;
    }
}

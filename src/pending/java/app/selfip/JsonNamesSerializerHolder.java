/*
 * Supplies PayloadSerializer's shared INSTANCE; every call returns that same object.
 */
package app.selfip;

import ts.KSerializer;

public final class JsonNamesSerializerHolder {
    public final KSerializer serializer() {
        return PayloadSerializer.INSTANCE;
    }
}

// Stand-in for androidx.datastore:datastore-core's Serializer (not served by Maven Central).
package androidx.datastore.core

import java.io.InputStream
import java.io.OutputStream

public interface Serializer<T> {
    /** The value of a store whose file does not exist yet. */
    public val defaultValue: T

    public suspend fun readFrom(input: InputStream): T

    public suspend fun writeTo(t: T, output: OutputStream)
}

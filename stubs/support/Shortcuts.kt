// Library one-liners merged under the renamed name support.Shortcuts: listOfTwo is kotlin's
// listOf(a, b), nullable kotlinx.serialization's KSerializer.nullable.
package support

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object Shortcuts {
    @JvmStatic
    fun listOfTwo(first: Any?, second: Any?): List<Any?> = listOf(first, second)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun nullable(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
}

// Library helpers under the renamed name app.common.SharedFunctions: nullable is
// kotlinx.serialization's KSerializer.nullable, listOfAll kotlin's listOf(vararg).
package app.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as nullableSerializer

object SharedFunctions {
    @JvmStatic
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullableSerializer

    @JvmStatic
    fun <T> listOfAll(elements: Array<T>): List<T> = elements.asList()
}

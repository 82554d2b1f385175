// Stands in for kotlinx.serialization's default Json instance under the renamed name that
// app/setup/ModuleSetup reads (the companion instance and the instance itself).
package encrypted

import kotlinx.serialization.json.Json

object JsonCodec {
    @JvmField
    val instance: Json = Json

    @JvmStatic
    fun json(): Json = Json
}

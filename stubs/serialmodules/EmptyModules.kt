// kotlinx.serialization's EmptySerializersModule under the renamed name serialmodules.EmptyModules.
package serialmodules

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object EmptyModules {
    @JvmField
    val empty: SerializersModule = EmptySerializersModule()
}

// The serialization plugin's serializer of ServerIpExclusion under the name that compiled code
// (app/callbacks/FactoryFunction) gives it.
package api.dto

import kotlinx.serialization.KSerializer

object ServerIpExclusionSerializer {
    @JvmField
    val instance: KSerializer<ServerIpExclusion> = ServerIpExclusion.serializer()
}

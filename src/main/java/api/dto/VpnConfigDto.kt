/*
 * Holds one VPN server's connection data, which VpnConfigDtoSerializer reads and writes. toString
 * hides everything in config after the first <cert> tag, and its output leaves out pc, isKR and
 * vpnProto.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable(with = VpnConfigDtoSerializer::class)
data class VPNConfigDTO(
    val id: Int,
    val p: Int,
    val ipv4: String,
    val ipv6: String? = null,
    val config: String = "",
    val code: String,
    val preferredProtocol: String,
    val pc: ProxyConfigDTO? = null,
    val isKR: Boolean = false,
    val vpnProto: String,
) : java.io.Serializable {
    override fun toString(): String {
        val configToLog = config?.let {
            val i = it.indexOf("<cert>")
            when (i) {
                -1 -> "<cert> tag was not found"
                else -> it.replaceRange(i + "<cert>".length until it.length, "sensitive info is hidden" + "</cert>").toString()
            }
        }
        return "VPNConfigDTO(id=$id, port=$p, ipv4='$ipv4', ipv6=$ipv6, config='$configToLog', code='$code', preferredProtocol='$preferredProtocol')"
    }
}

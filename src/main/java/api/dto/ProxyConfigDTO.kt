package api.dto

import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * ENC -- encryptionMethod -- Encryption method used by proxy.
 * S -- server -- Proxy server.
 * P -- serverPort -- Port number of proxy server.
 * PD --password -- Password used to connect to proxy.
 * TM --timeout -- Connection timeout.
 * M -- mtu -- Maximum transmission unit.
 * MD --mode -- Connection mode.
 */
@kotlinx.serialization.Serializable(with = ProxyConfigDTOSerializer::class)
public data class ProxyConfigDTO(
    @SerialName("s")
    val server: String,
    @SerialName("p")
    val serverPort: Int = 8388,
    @SerialName("pd")
    val password: String,
    @SerialName("enc")
    val encryptionMethod: String,
    @SerialName("md")
    val mode: String,
    @SerialName("tm")
    val timeout: Int = 60,
    @SerialName("m")
    val mtu: Int = 1500
) : Serializable {

    /**
     * Kept though empty: the kotlinx.serialization plugin adds serializer() to the companion, and
     * it returns ProxyConfigDTOSerializer as named in the annotation.
     */
    public companion object
}

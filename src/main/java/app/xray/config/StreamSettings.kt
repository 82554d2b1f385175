/*
 * Holds the transport options of a stream: network and security strings, one optional settings
 * object per transport, and a sockopt. The primary constructor carries the defaults tcp, the empty
 * string and null. The secondary constructor maps each unset bit of seen, from 1 up to 2048, to
 * that same default, so absent input fields match a default-built instance.
 */
package app.xray.config

import kotlinx.serialization.Serializable

/**
 * As a data class, equality and hashing compare all twelve properties, so a decoded instance with
 * no fields equals StreamSettings().
 */
@Serializable(with = StreamSettingsSerializer::class)
data class StreamSettings(
    val network: String = "tcp",
    val security: String = "",
    val tlsSettings: TlsSettings? = null,
    var realitySettings: RealitySettings? = null,
    var tcpSettings: TcpSettings? = null,
    val kcpSettings: KcpSettings? = null,
    val wsSettings: WsSettings? = null,
    val httpSettings: HttpSettings? = null,
    val grpcSettings: GrpcSettings? = null,
    val httpupgradeSettings: HttpupgradeSettings? = null,
    val splithttpSettings: SplithttpSettings? = null,
    val sockopt: Sockopt? = null
) {
    // Used by the serializer; each bit in seen marks a field that was present in the input
    constructor(
        seen: Int,
        network: String?,
        security: String?,
        tlsSettings: TlsSettings?,
        realitySettings: RealitySettings?,
        tcpSettings: TcpSettings?,
        kcpSettings: KcpSettings?,
        wsSettings: WsSettings?,
        httpSettings: HttpSettings?,
        grpcSettings: GrpcSettings?,
        httpupgradeSettings: HttpupgradeSettings?,
        splithttpSettings: SplithttpSettings?,
        sockopt: Sockopt?
    ) : this(
        if ((seen and 1) == 0) "tcp" else network!!,
        if ((seen and 2) == 0) "" else security!!,
        if ((seen and 4) == 0) null else tlsSettings,
        if ((seen and 8) == 0) null else realitySettings,
        if ((seen and 16) == 0) null else tcpSettings,
        if ((seen and 32) == 0) null else kcpSettings,
        if ((seen and 64) == 0) null else wsSettings,
        if ((seen and 128) == 0) null else httpSettings,
        if ((seen and 256) == 0) null else grpcSettings,
        if ((seen and 512) == 0) null else httpupgradeSettings,
        if ((seen and 1024) == 0) null else splithttpSettings,
        if ((seen and 2048) == 0) null else sockopt
    )

    companion object
}

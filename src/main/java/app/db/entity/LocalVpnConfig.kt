/*
 * Holds a locally stored VPN config; all fields but id and lastTouchTime are encrypted, ipv6 may
 * be null, and lastTouchTime is mutable.
 */
package app.db.entity

import encrypted.EncryptedString

data class LocalVpnConfig(
    val id: Int,
    val port: EncryptedString,
    val config: EncryptedString,
    val countryCode: EncryptedString,
    val code: EncryptedString,
    val preferredProtocol: EncryptedString,
    val vpnProto: EncryptedString,
    val ipv4: EncryptedString,
    val ipv6: EncryptedString?,
    var lastTouchTime: Long
)

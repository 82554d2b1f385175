/*
 * Holds a stored VPN config whose only encrypted field is ipv4; VpnConfig names the same type.
 */
package app.db.entity

import encrypted.EncryptedString

data class VPNConfig(
    val id: Int,
    val serverInfoId: Int,
    val code: String,
    val tag: String,
    val ipv4: EncryptedString,
    val lastTouchTime: Long
)

typealias VpnConfig = VPNConfig

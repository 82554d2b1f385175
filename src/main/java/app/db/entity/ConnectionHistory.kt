/*
 * Holds one connection history record; every field except id, action and createdAt is an
 * EncryptedString, and action is a ConnectionAction value.
 */
package app.db.entity

import api.dto.ConnectionAction
import encrypted.EncryptedString

data class ConnectionHistory(
    val id: Int,
    val virtualIp: EncryptedString,
    val vpnServerIp: EncryptedString,
    val clientIp: EncryptedString,
    val vpnServerCountry: EncryptedString,
    val network: EncryptedString,
    val action: ConnectionAction,
    val stopReason: EncryptedString,
    val maxObservedSpeedIn: EncryptedString,
    val maxObservedSpeedOut: EncryptedString,
    val createdAt: Long
)

package flowstate

import encrypted.EncryptedString

/** The type converter of the config DAOs: an EncryptedString column is stored as its value. */
class FlowState {
    fun toEncrypted(value: String): EncryptedString = EncryptedString(value)
    fun fromEncrypted(value: EncryptedString): String = value.value
}

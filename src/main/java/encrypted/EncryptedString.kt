/*
 * Two instances are equal exactly when their stored strings are equal, and the hash follows that
 * string, so they work as map keys. toString prints the stored value as it is.
 */
package encrypted

/**
 * Holds a string value in its encrypted form.
 */
class EncryptedString(val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptedString) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "EncryptedString(value=$value)"
    }
}

package secure

/**
 * A class containing an encrypted string.
 * @param value The encrypted value
 */
@JvmInline
public value class EncryptedString(public val value: String)

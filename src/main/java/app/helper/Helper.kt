package app.helper

import encrypted.EncryptedString

/**
 * Reads the ads' stored values back for upload. A stored encrypted value is handed on as it is
 * stored (GUIDE decision 4: hidden strings stay hidden).
 */
class Helper {
    fun read(value: EncryptedString): String = value.value
}

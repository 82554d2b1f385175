package app.crypto

import android.util.Base64

/** Text sealed by [KeystoreCipher], stored as Base64; an empty text stays empty. */
sealed class CipherSuite {
    object Android : CipherSuite() {
        fun encrypt(value: String): String =
            if (value.isEmpty()) value else Base64.encodeToString(KeystoreCipher.encrypt(value.encodeToByteArray()), Base64.NO_WRAP)

        fun decrypt(value: String?): String? = value?.let {
            if (it.isEmpty()) it else KeystoreCipher.decrypt(Base64.decode(it, Base64.NO_WRAP)).decodeToString()
        }
    }
}

package app.crypto

import app.bootstrap.AppContext
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's cipher for stored data: AES-GCM with a 256-bit key made once and kept in the app's
 * private storage. A sealed value is its 12-byte IV followed by the ciphertext and tag.
 */
object KeystoreCipher {
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    private val key: SecretKey by lazy {
        val file = File(AppContext.app.noBackupFilesDir, "app_cipher.key")
        if (!file.exists()) {
            file.writeBytes(KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded)
        }
        SecretKeySpec(file.readBytes(), "AES")
    }

    fun encrypt(data: ByteArray): ByteArray {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return iv + cipher.doFinal(data)
    }

    fun decrypt(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }
}

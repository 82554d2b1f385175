/*
 * Converts AdPreferences to and from the store's file, going from JSON to KeystoreCipher
 * encryption to Base64 text when writing, and the reverse when reading. The Base64 codec is chosen
 * by SDK level: java.util on API 26 and up, android.util with NO_WRAP otherwise. JSON parse
 * failures become a CorruptionException for the store's corruption handler.
 */
package ads.preferences

import android.annotation.SuppressLint
import android.os.Build
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.crypto.KeystoreCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.InputStream
import java.io.OutputStream
import java.util.Base64

/**
 * java.util.Base64 needs API 26, and its uses are guarded by the SDK checks in readFrom and writeTo.
 */
@SuppressLint("NewApi")
internal class AdPreferencesSerializer : Serializer<AdPreferences>, KoinComponent {
    /**
     * DataStore uses this when the file does not exist yet: all lists empty, counters zero and ads
     * enabled.
     */
    override val defaultValue: AdPreferences = AdPreferences()

    /**
     * Resolved lazily through Koin, so Koin must be started before the first read or write.
     */
    private val json: Json by inject()

    // The file holds the Base64 text of the encrypted JSON.
    override suspend fun readFrom(input: InputStream): AdPreferences {
        val encryptedData = withContext(Dispatchers.IO) {
            input.readBytes()
        }

        val providerServiceData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getDecoder().decode(encryptedData)
        } else {
            android.util.Base64.decode(encryptedData, android.util.Base64.NO_WRAP)
        }

        val decrypted = KeystoreCipher.decrypt(providerServiceData)
        val contents = decrypted.decodeToString()
        try {
            return json.decodeFromString(AdPreferences.serializer(), contents)
        } catch (e: SerializationException) {
            // Wrapping the error in CorruptionException is what lets ReplaceFileCorruptionHandler
            // swap unreadable JSON for a default AdPreferences.
            throw CorruptionException("Unable to read Settings", e)
        }
    }

    override suspend fun writeTo(t: AdPreferences, output: OutputStream) {
        val plainText = json.encodeToString(AdPreferences.serializer(), t).encodeToByteArray()
        val encrypted = KeystoreCipher.encrypt(plainText)
        val cypherData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(encrypted)
        } else {
            android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP)
        }

        withContext(Dispatchers.IO) {
            output.write(cypherData.encodeToByteArray())
        }
    }
}

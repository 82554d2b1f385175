package ads.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.bootstrap.AppContext
import app.crypto.CipherSuite
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * BaseSharedPreferences is an abstract class that provides enhanced SharedPreferences functionality
 * with support for key management, encryption, and TTL-based value expiration.
 *
 * Key features:
 * 1. One-time wipe of stored data when the version marker is missing
 * 2. Optional value encryption
 * 3. Time-based value expiration (TTL)
 * 4. Sequential key generation
 *
 * @property prefsInner The underlying SharedPreferences instance
 */
abstract class BaseSharedPreferences(val prefsInner: SharedPreferences) : SharedPreferences, KoinComponent {

    // Internal counter for key generation
    var counter = 0

    companion object {

        /**
         * Stores a key-value pair with an optional TTL (Time To Live), optionally encrypted.
         */
        fun SecureStorage.putWithDefaults(
            key: String,
            value: String,
            ttl: Long = 0,
            doEncrypt: Boolean = false
        ) {
            writeValue(key, value, ttl, doEncrypt)
        }
    }

    // Initialize preferences and perform migration if needed
    init {
        // Check if migration is needed
        val currentVersion = prefsInner.getInt("PREF_VERSION_28", -1)
        // -1 means the marker is absent. Only its presence is checked, so a later
        // AppContext.version never triggers another wipe.
        if (currentVersion == -1) {
            // Clear old preferences
            prefsInner.edit { clear() }
            // Written after the clear so the marker survives it.
            prefsInner.edit { putInt("PREF_VERSION_28", AppContext.version) }
            // Also wipes the app's default SharedPreferences, not just prefsInner.
            PreferenceManager.getDefaultSharedPreferences(AppContext.app).edit { clear() }
        }
    }

    // Resolved lazily on first access
    val appContext: Context by inject()

    /**
     * Generates the next sequential key for storage
     * @return String formatted as 3-digit number (e.g., "001", "002")
     */
    fun nextKey(): String {
        // The counter is per instance and starts at 0, so the first key is "001". Values past 999
        // grow to four digits. Locale.ENGLISH keeps the digits ASCII on any device locale.
        return String.format(Locale.ENGLISH, "%03d", ++counter)
    }

    /**
     * Reads and processes a value from storage with optional decryption and TTL checking
     * @param key The storage key
     * @param defValue Default value if key not found or expired
     * @param doDecrypt Whether to decrypt the stored value
     * @return Processed value or default if invalid/expired
     */
    fun readValue(key: String, defValue: String?, doDecrypt: Boolean): String? {
        var returnValue = prefsInner.getString(key, defValue)

        // Compares the raw stored string before decryption. A missing key, or a stored value equal
        // to defValue, returns defValue as is.
        if (returnValue == defValue) {
            return defValue
        }

        if (doDecrypt) {
            returnValue = CipherSuite.Android.decrypt(returnValue)
        }

        // The first "expiresOn=" wins, so a value containing that text is cut there.
        val tsIdx = returnValue?.indexOf("expiresOn=") ?: -1

        if (tsIdx >= 0) {
            var time = 0L
            try {
                // "tokenexpiresOn=5000" parses to 5000. If parsing fails, time stays 0 and the
                // entry counts as expired.
                time = returnValue?.substring(tsIdx)?.split("=")?.get(1)?.toLong()!!
            }
            catch (_: Exception) {
            }

            // An expired entry is removed from storage, not just hidden.
            if (System.currentTimeMillis() > time) {
                prefsInner.edit { remove(key) }
                return defValue
            }

            // Strips the suffix, leaving "token".
            returnValue = returnValue?.substring(0, tsIdx)
        }

        return returnValue
    }

    /**
     * Writes a value to storage with optional encryption and TTL
     * @param key The storage key
     * @param value Value to store
     * @param ttl Time To Live in milliseconds (0 for permanent storage)
     * @param doEncrypt Whether to encrypt the value
     */
    fun writeValue(key: String, value: String, ttl: Long, doEncrypt: Boolean) {
        var returnValue = value

        // Add TTL timestamp if specified
        if (ttl > 0) {
            val time = System.currentTimeMillis() + ttl
            // Appended with no separator. readValue finds it by text.
            returnValue += "expiresOn=$time"
        }

        // Encrypt if requested
        if (doEncrypt) {
            // Encrypts value plus suffix together.
            returnValue = CipherSuite.Android.encrypt(returnValue)
        }

        // androidx edit{} applies asynchronously.
        prefsInner.edit { putString(key, returnValue) }
    }

    // SharedPreferences interface implementation
    override fun contains(key: String): Boolean = prefsInner.contains(key)
    /**
     * The raw editor's writes skip encryption and TTL, yet getString, getInt and getBoolean
     * decrypt what they read.
     */
    override fun edit(): SharedPreferences.Editor = prefsInner.edit()
    override fun getAll(): Map<String, Any?> = prefsInner.all
    /**
     * A blank result falls back to defValue. Any text other than "true", ignoring case, gives
     * false.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        readValue(key, defValue.toString(), true)
            ?.takeIf { it.isNotBlank() }?.toBoolean() ?: defValue
    /**
     * Float, long and string-set reads go straight to prefsInner, with no decryption or TTL.
     */
    override fun getFloat(key: String, defValue: Float): Float =
        prefsInner.getFloat(key, defValue)
    /**
     * Non-numeric text falls back to defValue.
     */
    override fun getInt(key: String, defValue: Int): Int =
        readValue(key, defValue.toString(), true)
            ?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: defValue
    override fun getLong(key: String, defValue: Long): Long =
        prefsInner.getLong(key, defValue)

    override fun getString(key: String, defValue: String?): String? =
        readValue(key, defValue, true)

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
        prefsInner.getStringSet(key, defValues)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefsInner.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefsInner.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

package ads.storage

import android.content.SharedPreferences
import app.auth.AuthSession
import app.selfip.GeoApiDto
import kotlinx.serialization.json.Json

/**
 * SecureStorage is a specialized implementation of our shared preferences wrapper
 * that stores serialized application data. It extends BaseSharedPreferences
 * and encrypts the stored values.
 */
class SecureStorage(preferences: SharedPreferences) : BaseSharedPreferences(preferences) {

    /**
     * Key strings come from declaration order: keySettings is "001", keyTtls "002", keyRegion
     * "004". `instance` must be declared first. Inserting or reordering keys changes the strings
     * and orphans stored values.
     */
    companion object {
        // Singleton instance backed by the shared inner preferences
        val instance = SecureStorage(PrefsHolder.prefsInner)

        // Storage keys, numbered in declaration order
        val keySettings = instance.nextKey()
        val keyTtls = instance.nextKey()
        val keyPrivacy = instance.nextKey()
        val keyRegion = instance.nextKey()
        val keyPermissions = instance.nextKey()
        val keyMedia = instance.nextKey()
        val keyReward = instance.nextKey()
        val keySpin = instance.nextKey()
        val keyVideo = instance.nextKey()
    }

    /**
     * Stores the geo data as encrypted JSON with an optional TTL.
     * A null value writes an empty, unencrypted entry.
     *
     * @param config The data to store, or null to clear
     * @param ttl Time-to-live in milliseconds, 0 for permanent storage (default: 0)
     */
    fun putConfig(config: GeoApiDto?, ttl: Long = 0) {
        if (config == null) {
            // Written unencrypted and with no TTL.
            putWithDefaults(keyRegion, "")
            return
        }
        // The TTL suffix is appended before encryption, so the expiry is stored inside the
        // ciphertext.
        writeValue(keyRegion, Json.encodeToString(GeoApiDto.serializer(), config), ttl, true)
    }

    /**
     * Stores the session as encrypted JSON without expiration.
     * A null value writes an empty, unencrypted entry.
     *
     * @param data The session to store, or null to clear
     */
    fun putPermissions(data: AuthSession?) {
        if (data == null) {
            putWithDefaults(keyTtls, "")
            return
        }
        // A TTL of 0 adds no expiry suffix, so the entry never expires.
        writeValue(keyTtls, Json.encodeToString(AuthSession.serializer(), data), 0, true)
    }

}

/*
 * Holds the app's preference keys and the helpers that read and write them through one lazily
 * resolved DataStore. Key names come from a counter, so each key's name depends on its place in
 * declaration order. Writes wrap values in TtlPreference JSON, with expiry 0 for never or now plus
 * some days, and pass them to AppContainer.runAction. Reads build a CachedValueFlow whose kind
 * picks the matching CachedValueCollector branch.
 */
package app.datastore

import api.dto.NameValueDTO
import app.bootstrap.AppContext
import app.bootstrap.DefaultsMissing
import app.bootstrap.DefaultsReady
import app.container.AppContainer
import app.coroutines.CoroutineLauncher
import androidx.datastore.preferences.core.intPreferencesKey
import dilookup.KoinLookup
import org.koin.core.Koin
import app.country.AppItem
import app.data.DataHelpers
import app.init.SetPrefAction
import app.init.SuspendSettingsCollector
import app.inject.ServiceResolver
import app.vpn2.InitCoroutine
import ads.util.SettingsKeys
import bu.a_2
import codec.StringCodec
import counter.IntCounter
import keyevent.PreferenceUtils
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.net.URL
import java.util.concurrent.TimeUnit

object PrefsCache : a_2 {
    /**
     * Starts at 60, so the first nextKey call gives "0x3d" (61) for lastKey. Then
     * unexpiringListKey gets "0x3e" and urlKey gets "0x3f". Inserting or moving a key renames
     * every later key.
     */
    val cacheConfig: IntCounter = IntCounter().also { it.value = 60 }

    /**
     * The store is resolved once, under a lock, on first access.
     */
    val dataStoreLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 7))

    @Suppress("UNCHECKED_CAST")
    fun getDataStore(): w4.g_2<b5.g_2> = dataStoreLazy.value as w4.g_2<b5.g_2>

    val dataStore: w4.g_2<b5.g_2> @JvmName("dataStoreValue") get() = getDataStore()

    /** The object itself, as the Java form INSTANCE that some callers name. */
    val instance: PrefsCache get() = this

    val lastKey = intPreferencesKey(nextKey())
    val unexpiringListKey = PreferenceUtils.stringKey(nextKey())
    val urlKey = PreferenceUtils.stringKey(nextKey())

    val sessionKey = intPreferencesKey(nextKey())
    val flagKey = PreferenceUtils.stringKey(nextKey())
    val pendingKey = PreferenceUtils.booleanKey(nextKey())
    val intKey = PreferenceUtils.stringKey(nextKey())
    val listKey = PreferenceUtils.stringKey(nextKey())

    init {
        // These two keys are created only to advance the counter.
        PreferenceUtils.booleanKey(nextKey())
        PreferenceUtils.stringKey(nextKey())
    }

    val boolKey = PreferenceUtils.stringKey(nextKey())
    val secondFlagKey = PreferenceUtils.stringKey(nextKey())
    val defaultKey = SettingsKeys.codedKeyA

    /**
     * This block runs after all the keys above are built, because property initializers and init
     * blocks run in order.
     */
    init {
        CoroutineLauncher.launch(InitCoroutine(2, null, 7))
    }

    override fun getKoin(): Koin = Koin(KoinLookup.koin())

    fun nextKey(): String {
        cacheConfig.value++
        return String.format("0x%x", cacheConfig.value)
    }

    suspend fun saveListUnexpiring(list: List<AppItem>?) {
        val ds = getDataStore()
        // A null list is stored as an empty string, which CachedValueCollector treats as missing
        // and answers with its fallback.
        val payload = if (list == null) "" else {
            val entry = TtlPreference(list, 0L)
            Json.encodeToString(
                TtlPreference.serializer(ListSerializer(AppItem.serializer())), entry)
        }
        AppContainer.runAction(ds, SetPrefAction(unexpiringListKey, payload, null, 1))
    }

    suspend fun saveUrl(url: URL?) {
        // A null URL is stored as an empty string, which readUrl treats as unset.
        if (url == null) DataHelpers.fetchWithRequest(getDataStore(), urlKey, "")
        else DataHelpers.fetchWithRequest(getDataStore(), urlKey, url.toString())
    }

    suspend fun saveBoolean(value: Boolean) {
        val ds = getDataStore()
        val entry = TtlPreference(value, 0L)
        val serialized = Json.encodeToString(
            TtlPreference.serializer(Boolean.serializer()), entry
        )
        val encoded = StringCodec.Android.encode(serialized)
        AppContainer.runAction(ds, SetPrefAction(boolKey, encoded, null, 1))
    }

    suspend fun saveListWithExpiry(list: List<NameValueDTO>?) {
        val ds = getDataStore()
        val ttl = TimeUnit.DAYS.toMillis(5L)
        val payload =
            if (list == null) ""
            else {
                // Five days is 432,000,000 ms, so the deadline is now plus that amount, and
                // CachedValueCollector treats the entry as expired once the deadline passes.
                val expiry = if (ttl > 0L) System.currentTimeMillis() + ttl else ttl
                val entry = TtlPreference(list, expiry)
                Json.encodeToString(
                    TtlPreference.serializer(ListSerializer(NameValueDTO.serializer())), entry
                )
            }
        AppContainer.runAction(ds, SetPrefAction(listKey, payload, null, 1))
    }

    suspend fun saveInt(value: Int) {
        // The int is stored as is, with no TtlPreference wrapper or expiry.
        AppContainer.runAction(getDataStore(), SetPrefAction(sessionKey, value, null, 1))
    }

    suspend fun saveFalseFlag() {
        val ttl = TimeUnit.DAYS.toMillis(20L)
        val ds = getDataStore()
        val expiry = if (ttl > 0L) System.currentTimeMillis() + ttl else ttl
        val entry = TtlPreference(false, expiry)
        val serialized = Json.encodeToString(
            TtlPreference.serializer(Boolean.serializer()), entry)
        AppContainer.runAction(ds, SetPrefAction(flagKey, serialized, null, 1))
    }

    /**
     * Both stored flags must be true. boolKey is read with kind 2, which decodes the string and
     * falls back to false. secondFlagKey is read with kind 4, which falls back to true, so a
     * missing second flag does not block the result.
     */
    suspend fun isAllowed(): Boolean {
        val ds = getDataStore()
        var allowed = DataHelpers.collectLastSafely(CachedValueFlow(ds.data, boolKey, ds, 2), false) as Boolean
        if (!allowed) return allowed

        val ds2 = getDataStore()
        allowed = DataHelpers.collectLastSafely(CachedValueFlow(ds2.data, secondFlagKey, ds2, 4), false) as Boolean
        return allowed
    }

    suspend fun setAllowed(flag: Boolean) {
        val ds = getDataStore()
        AppContainer.runAction(ds, SuspendSettingsCollector(pendingKey, flag, null, 1))
        if (flag) {
            val ds2 = getDataStore()
            // Kind 3 falls back to true, so a missing or expired flagKey, or a stored true, makes
            // saveFalseFlag store false again with a new 20-day expiry.
            val currentFlag = DataHelpers.collectLastSafely(CachedValueFlow(ds2.data, flagKey, ds2, 3), false) as Boolean
            if (currentFlag) saveFalseFlag()
        }
    }

    suspend fun readUrl(): URL {
        val ds = getDataStore()
        var stored = DataHelpers.collectSafely(ds.data, urlKey, "") as String
        // When no URL is stored, the default depends on which type AppContext.listOfAppVersion
        // holds.
        if (stored.isBlank()) {
            val defaults = AppContext.listOfAppVersion
            stored =
                if (defaults is DefaultsReady) StringCodec.Android.decode("EDFSCF3I8xwEASeYR6Yxk8rZxmozeYU13XEvd7nF9U95zB5q7ktHGJXRmnKIpOkP")
                else if (defaults is DefaultsMissing) StringCodec.Android.decode("JT2dq0emwEEmWgKVCST7Lx0/jW7K4wgD8t2ck8z4amljXY8eMbOzJ1cuS5rESx1W")
                else throw NoWhenBranchMatchedException()
        }
        // The URL constructor throws MalformedURLException if the stored or default string is not
        // a valid URL.
        return URL(stored)
    }
}

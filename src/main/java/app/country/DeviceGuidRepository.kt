/*
 * Keeps one device GUID per install, held in memory in a state flow and backed by a single
 * database row and a remote API. initDeviceGuid runs under a mutex and loads the stored row. If
 * the row's deadline has passed, it fetches the server copy, merges in a freshly collected
 * fingerprint and sends a PUT only when the fingerprint changed. If there is no row, or the server
 * reports the GUID as not found, it posts a new fingerprint instead. Every GUID the server returns
 * is stored with a 12-hour deadline. Init then sets the analytics user ids and checks the
 * debug-device list, while requireDeviceGuid serves synchronous callers from the cache or the
 * database.
 */
package app.country

import ads.util.ApiErrorCode
import android.content.Context
import android.net.Uri
import androidx.room.util.performSuspending
import api.dto.AppSettingsDTO
import app.db.entity.DeviceGuid
import app.db.entity.DeviceIdType
import app.db.entity.FingerprintItem
import app.db.util.copyItemsOfType
import app.db.util.filterByType
import app.host.ChannelHost
import app.logging.Logger2 as Logger
import exceptions.ApiException
import app.network.DeviceGuidException
import app.network.api.DeviceGuidApi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class DeviceGuidRepository(
    private val config: ChannelHost,
) : KoinComponent {

    private val logger = Logger(Logger.config, "DeviceGuidRepository")

    /**
     * inject returns a Lazy, so the API client is resolved from Koin only on the first .value
     * access.
     */
    private val remoteRepository = inject<DeviceGuidApi>()

    /**
     * Null until initDeviceGuid or requireDeviceGuid fills it, and shared by both, so either
     * path's result serves later calls.
     */
    private val deviceGuidState = MutableStateFlow<DeviceGuid?>(null)
    private val deviceGuidFlow = deviceGuidState.asStateFlow()

    init {
        logger.info("Instantiated")
    }

    /**
     * Blocks the calling thread while the database is read. It never checks expiry or calls the
     * server, and it throws DeviceGuidException when no row exists.
     */
    fun requireDeviceGuid(): UUID {
        deviceGuidFlow.value?.guid?.let { return it }

        // falls back to the guid stored in the database
        val deviceGuid = runBlocking(Dispatchers.IO) {
            performSuspending(config.db, true, false) { connection -> config.readGuid(connection) }
        }
        // A null read leaves the cache empty, so the next call reads the database again.
        deviceGuidState.value = deviceGuid

        deviceGuid?.guid?.let { return it }
        logger.error("Couldn't obtain device guid: the cached value is null.")
        throw DeviceGuidException(
            "Couldn't obtain device guid: the cached value is null.",
            null,
        )
    }

    private val mutex = Mutex()
    suspend fun initDeviceGuid(): DeviceGuid {
        // Fast path without locking. The value is checked again inside the lock, so concurrent
        // first callers run the database and network work only once.
        deviceGuidFlow.value?.let { return it }
        return mutex.withLock {
            deviceGuidFlow.value ?: run {
                var guid: DeviceGuid? =
                    performSuspending(config.db, true, false) { connection -> config.readGuid(connection) }

                if (guid != null) {
                    // timeToLiveMs is an absolute epoch-millisecond deadline written by
                    // refreshExpiry.
                    if (guid.timeToLiveMs <= System.currentTimeMillis()) {
                        // guid expired
                        try {
                            // The server copy is compared with a local fingerprint. When
                            // updateGuid returns it unchanged, refreshExpiry is not called and the
                            // stored deadline stays in the past, so the next init repeats this
                            // check.
                            guid = updateGuid(remoteRepository.value.getDeviceGuid(guid.guid!!))
                        } catch (e: ApiException) {
                            guid = when (e.error.code) {
                                // Null falls through to createGuid below. Other API codes are
                                // wrapped, and exceptions that are not ApiException propagate as
                                // thrown.
                                ApiErrorCode.DEVICE_GUID_NOT_FOUND.code -> null
                                else -> {
                                    throw DeviceGuidException("Couldn't get device guid from api server.",
                                        e)
                                }
                            }
                        }
                    }
                }

                // Null here means either no stored row or a GUID the server no longer knows.
                val _guid = guid ?: createGuid()
                deviceGuidState.value = _guid

                val crashlytics = FirebaseCrashlytics.getInstance()
                val userId = _guid.guid
                if (userId != null) {
                    Firebase.analytics.setUserId(userId.toString())
                    crashlytics.setUserId(userId.toString())

                    syncUserId(userId)
                }

                if (crashlytics.didCrashOnPreviousExecution()) {
                    crashlytics.sendUnsentReports()
                }

                logger.debug("Device guid init finished [${_guid.guid}]")
                return@run _guid
            }
        }
    }

    // replaces the stored guid and keeps it valid for the next 12 hours
    private suspend fun refreshExpiry(guid: DeviceGuid) {
        // Deleting first leaves the table with exactly one GUID row. The deadline is also written
        // into the object the caller receives.
        performSuspending(config.db, false, true) { connection -> ChannelHost.deleteAll(connection) }
        // For example, with now at 1_000_000 ms the deadline becomes 1_000_000 + 43_200_000 =
        // 44_200_000.
        guid.timeToLiveMs = TimeUnit.HOURS.toMillis(12) + System.currentTimeMillis()
        performSuspending(config.db, false, true) { connection -> config.insertGuid(connection, guid) }
    }

    private suspend fun createGuid(): DeviceGuid {
        return try {
            // A null GUID is passed because the server assigns it. Any failure is logged and
            // rethrown unchanged.
            remoteRepository.value.postDeviceGuid(
                collectFingerprint(null)
            ).also {
                refreshExpiry(it)
            }
        } catch (e: Exception) {
            logger.error("Couldn't create device guid.", e)
            throw e
        }
    }

    private suspend fun updateGuid(
        guid: DeviceGuid,
    ): DeviceGuid {
        // guidFromServer holds the locally collected fingerprint carrying the stored GUID, not a
        // server response.
        val guidFromServer = collectFingerprint(guid.guid)
        // The equality check relies on DeviceGuid's own equals.
        if (guidFromServer == guid) return guid

        // Starts as the union of stored and fresh items, keeping insertion order.
        var updatedFingerprint: MutableSet<FingerprintItem> = LinkedHashSet(guid.fingerprint).apply {
            addAll(guidFromServer.fingerprint)

            // items of these types are taken from the freshly collected fingerprint:
            copyItemsOfType(guidFromServer.fingerprint, DeviceIdType.ADVERTISING_ID)
            copyItemsOfType(guidFromServer.fingerprint, DeviceIdType.ANDROID_ID)
            copyItemsOfType(guidFromServer.fingerprint, DeviceIdType.GSF_ANDROID_ID)
            copyItemsOfType(guidFromServer.fingerprint, DeviceIdType.PSEUDO_ID)

            // a hw addr of the given guid replaces entries with the same note but another value:
            guid.fingerprint.filterByType(DeviceIdType.HW_ADDR, null).forEach { hwFromDevice ->
                filterByType(DeviceIdType.HW_ADDR, hwFromDevice.note).also { candidates ->
                    candidates.forEach { flawedFingerprint ->
                        if (flawedFingerprint.value != hwFromDevice.value) {
                            remove(flawedFingerprint)
                            add(hwFromDevice)
                        }
                    }
                }
            }
        }

        // No PUT is sent when the merge reproduces the stored set. For example, stored {A, B} and
        // merged {A, B} give sizes 2 and 2, with every stored item contained.
        if (updatedFingerprint.size == guid.fingerprint.size
            && updatedFingerprint.containsAll(guid.fingerprint)
        ) {
            return guid
        } else {
            if (updatedFingerprint.isNotEmpty()) {
                // Sorting by type gives the same ordering that collectFingerprint produces.
                updatedFingerprint = LinkedHashSet(updatedFingerprint.sortedBy { it.type })
            }
            guid.fingerprint = updatedFingerprint
        }

        try {
            // The server's reply becomes the stored row with a new 12-hour deadline. Failures are
            // logged and wrapped in DeviceGuidException.
            return remoteRepository.value.putDeviceGuid(guid).also {
                refreshExpiry(it)
            }
        } catch (e: Exception) {
            logger.error("Couldn't update device guid.", e)
            throw DeviceGuidException("Couldn't update device guid.", e)
        }
    }

    companion object {
        /**
         * Starts as (false, false). Within this class only syncUserId writes it, setting the
         * second value to true and keeping the first.
         */
        private val advertisingFlagsState = MutableStateFlow(
            false to false
        )
        val advertisingFlags = advertisingFlagsState.asStateFlow()

        /** Whether this app lets the user choose the VPN protocol: the app settings' switch for its name. */
        suspend fun getAdvertisingFlags(): Boolean {
            // Resolves the loader through the global Koin context because the companion is not a
            // KoinComponent.
            val config = org.koin.core.context.GlobalContext.get().get<VpnConfigLoader>().loadConfig()
            return when (app.bootstrap.AppContext.appName) {
                appcore.AppName.VPT -> config.enableProtoSelectionApp
                appcore.AppName.VPT_PRO -> config.enableProtoSelection
            }
        }
    }

    // sets the second flag when this device is listed as a debug device in the app settings
    private suspend fun syncUserId(userId: UUID) {
        // Resolved from Koin on every call.
        val firebaseIdProvider: VpnConfigLoader = get()

        val settings: AppSettingsDTO =
            firebaseIdProvider.loadConfig()

        // A blank list leaves the flags unchanged.
        if (settings.debugDevices.isNotBlank()) {
            val isDebugDevice = settings.debugDevices
                .split(Regex(","))
                .any {
                    // The match ignores spaces and case. For example, "ABC-1, abc-2" splits into
                    // "ABC-1" and " abc-2", and both trim and lowercase to compare against the
                    // lowercased UUID string.
                    it.trim().lowercase(Locale.getDefault()) == userId.toString().lowercase(Locale.getDefault())
                }

            // The flag is only ever raised here, never reset to false.
            if (!isDebugDevice) {
                return
            } else {
                advertisingFlagsState.value = (
                        advertisingFlags.value.first to true
                        )
            }
        }
    }

    suspend fun collectFingerprint(oldGuid: UUID?): DeviceGuid {
        val t1 = System.currentTimeMillis()
        // The capacity hint exceeds need, since at most two items are added.
        val fingerprint = LinkedHashSet<FingerprintItem>(4)


        val (uuid, gsfId) = fetchDeviceGuid()

        // Blank or missing ids are skipped, so the fingerprint can be empty.
        if (!uuid.isNullOrBlank()) {
            fingerprint.add(
                FingerprintItem(
                    uuid,
                    DeviceIdType.ADVERTISING_ID,
                )
            )
        }

        if (!gsfId.isNullOrBlank()) {
            fingerprint.add(
                FingerprintItem(
                    gsfId,
                    DeviceIdType.GSF_ANDROID_ID,
                )
            )
        }


        // id and timeToLiveMs are left at zero. Callers get a stored deadline only through
        // refreshExpiry.
        return DeviceGuid(
            id = 0,
            guid = oldGuid,
            fingerprint = if (fingerprint.isNotEmpty()) {
                LinkedHashSet(fingerprint.sortedBy { it.type })
            } else {
                fingerprint
            },
            timeToLiveMs = 0L,
        ).also {
            logger.info(
                "Took ${System.currentTimeMillis() - t1}ms. to generate guid."
            )
        }
    }

    // returns the advertising id and the GSF android id of the device
    private suspend fun fetchDeviceGuid(): Pair<String?, String?> = coroutineScope {
        val context: Context = get()
        var gaId: String? = null
        var gsfId: String? = null

        try {
            // getAdvertisingIdInfo blocks, and this function does not change dispatcher. An
            // IllegalStateException from a main-thread call ends in the generic catch below and
            // leaves the id null.
            val adInfo =
                AdvertisingIdClient.getAdvertisingIdInfo(context)

            // With limited ad tracking enabled, the advertising id stays null.
            if (!adInfo.isLimitAdTrackingEnabled) {
                gaId = adInfo.id
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Google Play Services is not available entirely.
        } catch (e: IOException) {
            // Encountered a recoverable error connecting to Google Play Services.
        } catch (e: GooglePlayServicesRepairableException) {
            // Google Play Services needs to be repaired or updated.
        } catch (e: Exception) {
            logger.verbose("Couldn't retrieve google's advertising id.", e)
        }

        try {
            // A null cursor or an empty result leaves gsfId null.
            context.contentResolver.query(
                Uri.parse("content://com.google.android.gsf.gservices"),
                arrayOf("android_id"),
                null,
                null,
                null,
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Lowercased so the stored value does not depend on the provider's letter
                    // case.
                    gsfId = cursor.getString(0)?.lowercase()
                }
            }
        } catch (e: SecurityException) {
            // the provider may deny access to the id.
        }

        // Either value may be null independently of the other.
        Pair(gaId, gsfId)
    }
}

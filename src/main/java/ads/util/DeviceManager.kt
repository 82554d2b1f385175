/*
 * Reports this device to backend APIs and holds small helpers for the app. A status is sent once
 * per app version code, and device info is sent while a shared flag from HeaderInterceptor is set.
 * Both reports log failures and swallow them, but always rethrow cancellation. The helpers format
 * durations, open the store listing, show toasts, pad suspend work to a random minimum time,
 * search exception cause chains and map the stored VPN protocol setting to protocol names.
 */
package ads.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import api.dto.DeviceInfoDTO as DeviceInfoDto
import api.dto.DeviceStatusDTO
import app.bootstrap.AppContext
import app.data.DataHelpers
import app.datastore.PrefsCache
import app.net.HeaderInterceptor
import app.network.DeviceGuidException
import app.logging.LogLevel
import app.logging.Logger2
import app.network.api.DeviceInfoApi
import app.network.api.DeviceStatusApi
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * As a KoinComponent, the object can resolve the API clients and DataStore with get<>() at call
 * time.
 */
object DeviceManager : KoinComponent {
    private val logger: Logger2 by lazy {
        Logger2(Logger2.config, "DeviceManager")
    }

    suspend fun updateDeviceStatus(deviceId: UUID) {
        val dataStore = PrefsCache.getDataStore()
        // The stored version code reads as -1 when absent, so a fresh install never matches and
        // always reports once.
        val latestVersionCode = DataHelpers.collectSafely(dataStore.data, PrefsCache.sessionKey, -1)
        val currentVersionCode = AppContext.version
        if (latestVersionCode == currentVersionCode) {
            return
        }
        try {
            val deviceStatusDTO = DeviceStatusDTO(deviceId, currentVersionCode, AppContext.appTag)
            val statusRepository = get<DeviceStatusApi>()
            statusRepository.putDeviceStatus(deviceStatusDTO)
            // The version is saved only after putDeviceStatus returns, so a failed request leaves
            // the stored value unchanged and the next call tries again.
            PrefsCache.saveInt(currentVersionCode)
            val log = logger
            val tag = log.tag
            // The severity check skips building the log call when Debug is below the configured
            // minimum.
            if (log.config.minSeverity <= LogLevel.Debug) {
                log.log(LogLevel.Debug, tag, "Device status has been updated.", null)
            }
        } catch (e1: Exception) {
            // Cancellation must escape so the calling coroutine stops, instead of being logged as
            // a failed update.
            e1.rethrowUnlessCancelled()
            val log = logger
            val tag = log.tag
            if (log.config.minSeverity <= LogLevel.Error) {
                log.log(LogLevel.Error, tag, "Couldn't update device status", e1)
            }
        }
    }

    suspend fun createDeviceInfo(deviceId: UUID) {
        val flagAttribute = HeaderInterceptor.deviceInfoFlag
        // A false flag means the info was already posted, or nothing has asked for it yet.
        if (!flagAttribute.get()) {
            return
        }
        try {
            val infoApi = get<DeviceInfoApi>()
            val deviceInfoDTO = DeviceInfoDto(deviceId)
            infoApi.postDeviceInfo(deviceInfoDTO)
            // The flag is cleared only after a successful post, so an exception keeps it true for
            // a later retry.
            flagAttribute.set(false)
            val log = logger
            val tag = log.tag
            if (log.config.minSeverity <= LogLevel.Debug) {
                log.log(LogLevel.Debug, tag, "Device info has been created.", null)
            }
        } catch (e1: Exception) {
            e1.rethrowUnlessCancelled()
            val log = logger
            val tag = log.tag
            if (log.config.minSeverity <= LogLevel.Error) {
                log.log(LogLevel.Error, tag, "Couldn't create device-info", e1)
            }
        }
    }

    /**
     * Each unit is the total minus what the larger unit already holds. For 3725 s, hours = 1 and
     * minutes = 62 - 60 = 2, seconds = 3725 - 3720 = 5, giving "01:02:05". For 125 s the result is
     * "02:05". Any value of a day or more shows only the day count.
     */
    fun formatDuration(seconds: Long): String {
        val days = TimeUnit.SECONDS.toDays(seconds)
        val hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(days)
        val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.SECONDS.toHours(seconds)
        )
        val remainingSeconds = seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
        return when {
            days > 0L -> {
                val dayUnit = if (days == 1L)
                    AppContext.app.getString(R.string.subscription_day)
                else
                    AppContext.app.getString(R.string.subscription_days)
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                String.format(Locale.ENGLISH, "%d %s", days, dayUnit)
            }

            hours > 0L -> String.format(
                Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, remainingSeconds
            )

            else -> String.format(Locale.ENGLISH, "%02d:%02d", minutes, remainingSeconds)
        }
    }

    fun openPlayStore(activity: Context, appPackage: String) {
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
        // Only activities that can handle the market URI are listed; the loop keeps those that
        // belong to the Play Store package.
        val resolvedActivities = activity.packageManager.queryIntentActivities(marketIntent, 0)
        var resolved = false

        for (resolvedActivity in resolvedActivities) {
            if (resolvedActivity.activityInfo.applicationInfo.packageName == "com.android.vending") {
                marketIntent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                val activityInfo = resolvedActivity.activityInfo
                // Setting an explicit component makes the intent open the store app directly, not
                // a chooser.
                marketIntent.component = ComponentName(
                    activityInfo.applicationInfo.packageName, activityInfo.name
                )
                activity.startActivity(marketIntent)
                resolved = true
            }
        }

        // When no store activity matched, the same listing is opened as a web URL by any browser.
        if (!resolved) {
            val webIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackage")
            )
            // NEW_TASK lets startActivity work when the context is not an Activity.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(webIntent)
        }
    }

    fun getLocale(context: Context): Locale {
        // Returns the first, highest-priority entry of the configuration's locale list.
        return context.resources.configuration.locales[0]
    }

    fun Throwable.rethrowUnlessCancelled() {
        if (this is CancellationException) throw this
    }

    suspend fun showAppMessage(context: Application) {
        val message = context.getString(R.string.simple_vpt_toast_message)
        showMessage(context, message, Toast.LENGTH_LONG)
    }

    suspend fun showMessage(context: Context, message: String, duration: Int) {
        // Blank messages are dropped without touching the main thread.
        if (message.isBlank()) return
        // Toasts must be shown on the main thread; immediate avoids a redispatch when the caller
        // is already there.
        withContext(Dispatchers.Main.immediate) {
            Toast.makeText(context, message, duration).show()
        }
    }

    fun rateApp(context: Context) {
        val applicationId = AppContext.app.packageName
        openPlayStore(context, applicationId)
    }

    private val items = mutableListOf<Any>()

    // Runs the block and, if it finished early, waits until a random target time in [fromMs, untilMs) has passed.
    suspend fun <T> runTimed(fromMs: Long, untilMs: Long, block: suspend () -> T): T {
        // Random.nextLong throws IllegalArgumentException unless untilMs > fromMs. For example,
        // with 500..1500, a target of 800 and a block taking 300 ms, the call delays another 500
        // ms. A block slower than the target returns with no delay.
        val targetMs = Random.nextLong(fromMs, untilMs)
        if (targetMs <= 0) {
            return block()
        }
        val startTime = System.currentTimeMillis()
        val result = block()
        val elapsedTime = System.currentTimeMillis() - startTime
        if (targetMs > elapsedTime) {
            delay(targetMs - elapsedTime)
        }
        return result
    }

    fun hasRetryableCause(throwable: Throwable): Boolean {
        // Walks the cause chain recursively and returns true if any link is a DeviceGuidException.
        if (throwable is DeviceGuidException) return true
        val cause = throwable.cause
        return cause?.let { hasRetryableCause(it) } ?: false
    }

    private val alphabet = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    suspend fun resolveVpnProtocol(): List<String> {
        val dataStore = get<DataStore<Preferences>>()
        // A missing setting reads as "proto-auto".
        val protocol = DataHelpers.collectSafely(dataStore.data, SettingsKeys.vpnProto, "proto-auto")

        // Every unrecognized value falls into the auto branch, which returns all three names in
        // the fixed order ovpn, vpt_tun, xray.
        return when (protocol) {
            "proto-ovpn" -> listOf("ovpn")
            "proto-xray" -> listOf("xray")
            "proto-vpt-tun" -> listOf("vpt_tun")
            else -> {
                // proto-auto и любые другие значения
                listOf("ovpn", "vpt_tun", "xray")
            }
        }
    }

}

/*
 * Builds the label shown for a reward, either extra traffic or extra time. The maximum reward
 * limits come from ProviderConfigLoader, and the current session allowance comes from
 * DeviceSettingsManager. Both are fetched through the global Koin container on every call. On a
 * retry it returns null when the current allowance is below the maximum reward limit; otherwise it
 * returns a label made of a resource string and a formatted amount.
 */
package app.vpn.startup

import ads.sync.ProviderConfigLoader
import ads.util.DeviceManager
import android.content.Context
import app.alerts.DataUnit
import app.bootstrap.AppContext
import app.country.DeviceSettingsManager
import app.vpn.session.SizeFormatter
import com.vv.common.util.RewardType
import com.vv.vpn.R
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

object RewardTextBuilder : KoinComponent {

    /**
     * Resolves from the global Koin context, so Koin must be started before any call.
     */
    override fun getKoin() = GlobalContext.get()

    suspend fun buildRewardText(context: Context, rewardType: RewardType, isRetry: Boolean): String? {
        val adsSettings = getKoin().get<ProviderConfigLoader>().loadConfig()
        val vpnDeviceSettings = getKoin().get<DeviceSettingsManager>().getDeviceSettings().vpnSession
        // Each branch returns, so the function always exits from within this when.
        when (rewardType) {
            RewardType.Traffic -> {
                if (isRetry) {
                    // A limit of 500 MiB becomes 524288000 bytes; on retry, an allowance of 100
                    // MiB returns null, while first attempts are never filtered.
                    if (vpnDeviceSettings.allowedTrafficBytes < DataUnit.MiB.convert(adsSettings.maxAllowedTrafficMbWithRewards.toLong(), DataUnit.BYTE)) {
                        return null
                    }
                }
                val txt1 = context.getString(R.string.extra_traffic)
                val txt2 = SizeFormatter.formatSize(DataUnit.MiB.convert(adsSettings.maxAllowedTrafficMbWithRewards.toLong(), DataUnit.BYTE), false)
                return "$txt1: $txt2"
            }

            RewardType.Time -> {
                if (isRetry) {
                    // A 90-minute limit is compared as 5400 seconds against the session's
                    // duration.
                    if (vpnDeviceSettings.durationSeconds < TimeUnit.MINUTES.toSeconds(adsSettings.maxAllowedTimeMinutesWithRewards.toLong())) {
                        return null
                    }
                }
                val txt1 = context.getString(R.string.extra_time)
                val s = buildString {
                    // Units and locale come from the application context, not the caller's context
                    val appContext = AppContext.app.applicationContext
                    val locale = DeviceManager.getLocale(appContext)
                    val minutesTotal = adsSettings.maxAllowedTimeMinutesWithRewards.toLong()
                    // With 90 minutes, hours is 1 and minutes is 30, giving "1h 30min" with the
                    // resource suffixes. With 45 the result is "45 min.", and with 120 it is "2
                    // h.".
                    val hours = TimeUnit.MINUTES.toHours(minutesTotal)
                    val minutes = minutesTotal - TimeUnit.HOURS.toMinutes(hours)
                    val txt2 = if (minutes > 0L) {
                        if (hours > 0L) String.format(locale, "%d%s %d%s", hours, appContext.getString(R.string.h), minutes, appContext.getString(R.string.min))
                        else String.format(locale, "%d %s.", minutes, appContext.getString(R.string.min))
                    }
                    else {
                        // Also taken when the limit is 0, giving "0 h.".
                        String.format(locale, "%d %s.", hours, appContext.getString(R.string.h))
                    }
                    append(txt2)
                }
                return "$txt1: $s"
            }
        }
    }
}

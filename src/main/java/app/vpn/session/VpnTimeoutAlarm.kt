/*
 * Builds the broadcast PendingIntent for the session-time-exhausted command, reports whether exact
 * alarms may be set, and cancels the alarm.
 */
package app.vpn.session

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.bootstrap.AppContext
import com.vv.vpn.AppAlarmReceiver

/** The exact alarm that tells AppAlarmReceiver that the session time is used up. */
object VpnTimeoutAlarm {

    const val COMMAND_VPN_SESSION_TIME_EXHAUSTED = "com.vv.vpn.AppAlarmReceiver.COMMAND_VPN_SESSION_TIME_EXHAUSTED"

    /**
     * A new PendingIntent is built on each read. Because the request code, receiver class and
     * action are always the same, it matches any alarm set with an equal one, which is what lets
     * cancel find that alarm.
     */
    val vpnSessionTimeExhaustedPendingIntent: PendingIntent
        get() = PendingIntent.getBroadcast(
            AppContext.app, 0,
            Intent(AppContext.app, AppAlarmReceiver::class.java).setAction(COMMAND_VPN_SESSION_TIME_EXHAUSTED),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * The system service is looked up on every access.
     */
    val alarmManager: AlarmManager get() = AppContext.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** Below API 31 exact alarms need no grant. */
    fun canScheduleExactAlarms(): Boolean = Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()

    fun cancelVpnSessionTimeoutAlarm() {
        alarmManager.cancel(vpnSessionTimeExhaustedPendingIntent)
    }
}

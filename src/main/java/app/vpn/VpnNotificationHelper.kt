/*
 * Builds and posts the VPN app's notifications. createBuilder makes a fresh builder for a
 * notification type, creating its channel on API 26 and above and adding a click intent to
 * activityClass for some types. showNotification fills the title, text, icon, time and flags into
 * a builder, builds it and posts it through notificationManager under the type's notification id.
 * The NETWORK_STATE builder is created once and cached in builder, so repeated updates reuse it;
 * other types get a new builder each call. Every public builder method ends in showNotification.
 */
package app.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.ads.wrapper.NotificationBuilder
import app.callbacks.DeferredFactory
import com.vv.vpn.R
import kotlinx.coroutines.Job

class VpnNotificationHelper(val context: Context) {
    /**
     * Activity opened when a NETWORK_STATE, TRAFFIC_EXCEEDED or TIME_IS_OVER notification is
     * tapped; while it is null they get no click intent, and the cached NETWORK_STATE builder
     * keeps whatever was set when it was first created.
     */
    var activityClass: Class<*>? = null
    /**
     * Cached NETWORK_STATE builder, filled on first use by showNotification; volatile because its
     * first read happens outside the lock.
     */
    @Volatile
    var builder: NotificationBuilder? = null
    var job: Job? = null

    /**
     * Resolved on first use from the factory set in init; each use casts it to
     * NotificationManager.
     */
    val notificationManager: Lazy<Any?>

    /**
     * Returns a new builder on every call; on API 26 and above it first registers the type's
     * channel and binds the builder to that channel id.
     */
    fun createBuilder(notificationType: UserNotification): NotificationBuilder {
        val notificationBuilder =
            if (Build.VERSION.SDK_INT >= 26) {
                val notificationChannel = NotificationChannel(
                    notificationType.channelId(),
                    notificationType.channelName(),
                    notificationType.importance()
                )
                notificationChannel.setDescription(notificationType.description())
                notificationChannel.setShowBadge(true)
                val notificationManager = this.notificationManager.value as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
                NotificationBuilder(this.context, notificationType.channelId())
            } else {
                NotificationBuilder(this.context, null)
            }
        // Types with importance 4 get the builder's priority 1 and the message category;
        // NETWORK_STATE is then given the service category, which wins if both apply.
        if (notificationType.importance() == 4) {
            notificationBuilder.priority = 1
            notificationBuilder.category = "msg"
        }
        if (notificationType == UserNotification.NETWORK_STATE) {
            notificationBuilder.category = "service"
        }
        val notification = notificationBuilder.notification
        notification.icon = 2131231271
        notification.`when` = System.currentTimeMillis()
        notificationBuilder.setFlag(8, true)
        val uns = arrayOf(
            UserNotification.NETWORK_STATE,
            UserNotification.TRAFFIC_EXCEEDED,
            UserNotification.TIME_IS_OVER
        )
        // Only these three types get a click intent.
        if (notificationType in uns) {
            val activityClass = this.activityClass
            if (activityClass != null) {
                val intent = Intent(this.context, activityClass)
                intent.setAction("Notification Click Action")
                intent.putExtra("notificationId", UserNotification.NETWORK_STATE.channelId())
                notificationBuilder.contentIntent = PendingIntent.getActivity(
                    this.context,
                    0,
                    intent,
                    134217728 or 67108864
                )
            }
        }
        return notificationBuilder
    }

    /**
     * Posts NETWORK_STATE with the given text as its title and empty content text; flags 0 keeps
     * iconRes, and the companion's mask 64 makes it not ongoing, stamped with the current time.
     */
    fun buildNetworkStateNotification(text: String, iconRes: Int = R.drawable.car_image): Notification =
        buildNetworkStateNotification(this, text, iconRes, 0)

    /**
     * Mask 8 makes showNotification use the current time, so the 0 passed as the time is ignored;
     * the icon stays iconRes and, with bit 0x40 clear, the notification is ongoing.
     */
    fun buildNotification(type: UserNotification, title: String, text: String = "", iconRes: Int = R.drawable.car_image, autoCancel: Boolean = false): Notification =
        showNotification(this, type, title, text, 0, iconRes, autoCancel, 8)

    companion object {

        @JvmStatic
        fun buildNetworkStateNotification(
            notificationType: VpnNotificationHelper,
            text: String,
            iconResId: Int,
            flags: Int
        ): android.app.Notification {
            val sysCurrentTimeMs = System.currentTimeMillis()
            // Flag bit 8 puts the default car image in place of iconResId.
            val actual = if ((flags and 8) != 0) R.drawable.car_image else iconResId
            return showNotification(
                notificationType,
                UserNotification.NETWORK_STATE,
                text,
                "",
                sysCurrentTimeMs,
                actual,
                false,
                64
            )
        }

        /** The connection notification with how long the session has run: its time is the session's start. */
        @JvmStatic
        fun buildNotification(helper: VpnNotificationHelper, type: UserNotification, title: String?, text: String,
                timePassedMillis: Long, iconResId: Int, isAutoCancel: Boolean, defaultsMask: Int): android.app.Notification =
            showNotification(helper, type, title ?: "", text, System.currentTimeMillis() - timePassedMillis, iconResId, isAutoCancel, defaultsMask)

        // bits of defaultsMask pick the defaults for the time, the icon and the ongoing flag
        @JvmStatic
        fun showNotification(
            notificationType: VpnNotificationHelper,
            type: UserNotification,
            title: String,
            text: String,
            timeMillis: Long,
            iconResId: Int,
            isAutoCancel: Boolean,
            defaultsMask: Int
        ): android.app.Notification {
            // Example: mask 64 leaves bits 8 and 0x10 clear, so timeMillis and iconResId are used
            // as given, and sets 0x40, so isOngoing is false; mask 8 gives the current time,
            // iconResId and an ongoing notification.
            val sysCurrentTimeMs = if ((defaultsMask and 8) != 0) System.currentTimeMillis() else timeMillis
            val actual = if ((defaultsMask and 0x10) != 0) R.drawable.car_image else iconResId
            val isOngoing = (defaultsMask and 0x40) == 0

            // There is no need to re-create it for every time
            // we need same object with updated title and text only
            val notificationBuilder = if (type == UserNotification.NETWORK_STATE) {
                // there is chance that builder was initially prepared on differently working thread
                notificationType.builder ?: synchronized(notificationType) {
                    // Second check under the helper's lock, so two threads racing on the first
                    // call create and store only one builder.
                    notificationType.builder ?: notificationType.createBuilder(
                        type
                    ).also { notificationType.builder = it }
                }
            } else {
                // A fresh builder per call, so no other thread holds it.
                notificationType.createBuilder(type)
            }

            // Locks the builder because the cached NETWORK_STATE builder is shared: setting title,
            // text, icon, time and flags and then building must not interleave with another
            // thread's update.
            val apiBuilder = synchronized(notificationBuilder) {
            notificationBuilder.contentTitle = NotificationBuilder.limitText(title)
            notificationBuilder.contentText = NotificationBuilder.limitText(text)

            notificationBuilder.notification.also {  notificationBuilder ->
                notificationBuilder.icon= actual
                notificationBuilder.`when` = sysCurrentTimeMs

            }

            // Both flags are set on every call, since a reused builder would otherwise keep the
            // values from the previous call.
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, isAutoCancel)
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, isOngoing)
            notificationBuilder.build()
            }
            (notificationType.notificationManager.value as NotificationManager).notify(
                type.notificationId(),
                apiBuilder
            )
            return apiBuilder
        }
    }

    init {
        this.notificationManager = lazy(DeferredFactory(this, 6))
    }
}

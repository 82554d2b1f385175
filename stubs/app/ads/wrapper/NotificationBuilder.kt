package app.ads.wrapper

/*
 * Stands in for androidx.core's NotificationCompat.Builder: what a notification will show, read by
 * ViewHolderState's notification role (kind 0) when it builds the platform builder.
 */

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.graphics.drawable.IconCompat

class NotificationBuilder(@JvmField val context: Context, @JvmField val channelId: String?) {
  @JvmField val notification = Notification().also { it.`when` = System.currentTimeMillis() }
  @JvmField val actions = ArrayList<NotificationAction>()
  @JvmField val invisibleActions = ArrayList<NotificationAction>()
  @JvmField var people: ArrayList<String>? = ArrayList()
  @JvmField var persons: ArrayList<NotificationPerson>? = ArrayList()
  @JvmField var contentTitle: CharSequence? = null
  @JvmField var contentText: CharSequence? = null
  @JvmField var contentIntent: PendingIntent? = null
  @JvmField var subText: CharSequence? = null
  @JvmField var largeIcon: IconCompat? = null
  @JvmField var progressMax = 0
  @JvmField var progress = 0
  @JvmField var progressIndeterminate = false
  @JvmField var useChronometer = false
  @JvmField var priority = 0
  @JvmField var extras: Bundle? = null
  @JvmField var showWhen = true
  @JvmField var localOnly = false
  @JvmField var groupKey: String? = null
  @JvmField var category: String? = null
  @JvmField var color = 0
  @JvmField var visibility = 0
  @JvmField var shortcutId: String? = null
  @JvmField var colorizedSet = false
  @JvmField var colorized = false
  @JvmField var allowSystemActions = true
  @JvmField var foregroundServiceBehavior = 0

  /** Sets or clears one of the notification's flag bits. */
  fun setFlag(mask: Int, value: Boolean) {
    notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
  }

  /** The platform notification, built by ViewHolderState's notification role. */
  fun build(): Notification = (ViewHolderState(this).secondary as Notification.Builder).build()

  companion object {
    /** Texts longer than 5120 characters are cut there. */
    @JvmStatic
    fun limitText(text: CharSequence?): CharSequence? = if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
  }
}

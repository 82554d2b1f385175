package app.ads.wrapper

/*
 * Stands in for androidx.core's NotificationCompatBuilder API 26 calls.
 */

import android.app.Notification
import android.app.RemoteInput
import android.content.Context

object Api26Support {
  @JvmStatic
  fun createBuilder(context: Context, channelId: String?): Notification.Builder = Notification.Builder(context, channelId)

  /**
   * Always allows the data type, while androidx.core passes on the caller's allow flag.
   */
  @JvmStatic
  fun setAllowDataType(builder: RemoteInput.Builder, dataType: String) {
    builder.setAllowDataType(dataType, true)
  }

  @JvmStatic
  fun setShortcutId(builder: Notification.Builder, shortcutId: String?) {
    builder.setShortcutId(shortcutId)
  }

  /**
   * Sets a fixed value, while androidx.core passes the compat builder's setting.
   */
  @JvmStatic
  fun resetBadgeIconType(builder: Notification.Builder) {
    builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
  }

  @JvmStatic
  fun resetSettingsText(builder: Notification.Builder) {
    builder.setSettingsText(null)
  }

  @JvmStatic
  fun resetTimeout(builder: Notification.Builder) {
    builder.setTimeoutAfter(0L)
  }

  @JvmStatic
  fun resetGroupAlertBehavior(builder: Notification.Builder) {
    builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL)
  }

  @JvmStatic
  fun setColorized(builder: Notification.Builder, colorized: Boolean) {
    builder.setColorized(colorized)
  }
}

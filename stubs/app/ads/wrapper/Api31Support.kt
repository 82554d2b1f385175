package app.ads.wrapper

/*
 * Stands in for androidx.core's NotificationCompatBuilder API 31 calls.
 */

import android.app.Notification

object Api31Support {
  @JvmStatic
  fun setAuthenticationRequired(builder: Notification.Action.Builder, required: Boolean) {
    builder.setAuthenticationRequired(required)
  }

  @JvmStatic
  fun setForegroundServiceBehavior(builder: Notification.Builder, behavior: Int) {
    builder.setForegroundServiceBehavior(behavior)
  }
}

package app.ads.wrapper

/*
 * Stands in for androidx.core's NotificationCompatBuilder API 36 calls. The platform here is API
 * 35, so this is never reached; the builder keeps its own defaults.
 */

import android.app.Notification

object Api36Support {
  @JvmStatic
  fun applyDefaults(builder: Notification.Builder) {
  }
}

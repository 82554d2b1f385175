package app.ads.wrapper

/*
 * Stands in for androidx.core's NotificationCompatBuilder API 29 calls.
 */

import android.app.Notification
import android.app.RemoteInput

object Api29Support {
  @JvmStatic
  fun setEditChoicesBeforeSending(builder: RemoteInput.Builder, editChoices: Int) {
    builder.setEditChoicesBeforeSending(editChoices)
  }

  @JvmStatic
  fun setContextual(builder: Notification.Action.Builder, isContextual: Boolean) {
    builder.setContextual(isContextual)
  }

  @JvmStatic
  fun setAllowSystemGeneratedContextualActions(builder: Notification.Builder, allow: Boolean) {
    builder.setAllowSystemGeneratedContextualActions(allow)
  }

  /**
   * Always sets no bubble, while androidx.core passes the compat builder's bubble metadata.
   */
  @JvmStatic
  fun clearBubbleMetadata(builder: Notification.Builder) {
    builder.setBubbleMetadata(null)
  }
}

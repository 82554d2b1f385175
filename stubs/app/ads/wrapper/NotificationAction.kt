package app.ads.wrapper

/*
 * Stands in for androidx.core's NotificationCompat.Action, with its RemoteInput inputs.
 */

import android.app.PendingIntent
import android.os.Bundle
import androidx.core.graphics.drawable.IconCompat

class NotificationAction(@JvmField var iconRes: Int, @JvmField val title: CharSequence?, @JvmField val actionIntent: PendingIntent?) {
  /**
   * Stays null even for a nonzero iconRes, unlike androidx.core, which builds a resource icon from
   * it.
   */
  @JvmField var icon: IconCompat? = null
  @JvmField var extras: Bundle? = null
  @JvmField var remoteInputs: Array<RemoteInputSpec>? = null
  @JvmField var allowGeneratedReplies = true
  @JvmField var semanticAction = 0
  @JvmField var showsUserInterface = true
  @JvmField var isContextual = false
  @JvmField var authenticationRequired = false

  /** Stands in for androidx.core's RemoteInput. */
  class RemoteInputSpec(@JvmField val resultKey: String, @JvmField val label: CharSequence?) {
    @JvmField var choices: Array<CharSequence>? = null
    @JvmField var allowFreeFormInput = true
    @JvmField val extras = Bundle()
    @JvmField var allowedDataTypes: Set<String>? = null
    @JvmField var editChoicesBeforeSending = 0
  }
}

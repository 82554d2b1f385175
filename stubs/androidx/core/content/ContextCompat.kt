// Stands in for androidx.core's ContextCompat: the members that the VPN controller and the notification permission call.
package androidx.core.content

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

object ContextCompat {

  @JvmStatic
  fun startForegroundService(context: Context, intent: Intent): ComponentName? =
    if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent) else context.startService(intent)

  @JvmStatic
  fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}

package diagnostics

/*
 * Stands in for an ad SDK's (DT Ignite) debug log.
 */

import android.util.Log

object DebugLog {
  @JvmStatic
  fun log(format: String, vararg args: Any?) {
    Log.d("DebugLog", String.format(format, *args))
  }
}

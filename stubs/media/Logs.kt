package media

/*
 * Stands in for Media3's Log.
 */

import android.util.Log

object Logs {
  @JvmStatic
  fun warn(tag: String, message: String, throwable: Throwable?) {
    Log.w(tag, message, throwable)
  }
}

package com.appodeal.ads.ext

/*
 * Stands in for the Appodeal SDK's internal log helper.
 */

import android.util.Log

object LogExtKt {
  @JvmStatic
  fun logInternal(tag: String, message: String, throwable: Throwable?) {
    Log.w(tag, message, throwable)
  }
}

fun logInternal(tag: String, message: String) = LogExtKt.logInternal(tag, message, null)

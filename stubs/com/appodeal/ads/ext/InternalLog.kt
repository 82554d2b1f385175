// Stands in for the Appodeal SDK's internal log helper in its top-level form.
package com.appodeal.ads.ext

fun logInternal(tag: String, message: String, throwable: Throwable? = null) = LogExtKt.logInternal(tag, message, throwable)

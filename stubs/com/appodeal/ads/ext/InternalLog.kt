@file:JvmName("InternalLogKt")
// The Appodeal SDK's internal log helper as a top-level function (not served): LogExtKt.logInternal.
package com.appodeal.ads.ext

fun logInternal(tag: String, message: String, throwable: Throwable? = null) = LogExtKt.logInternal(tag, message, throwable)

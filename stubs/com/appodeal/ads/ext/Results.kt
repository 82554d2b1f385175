// Stands in for the Appodeal SDK's result helper: a value as a successful result.
package com.appodeal.ads.ext

fun <T> T.asSuccess(): Result<T> = Result.success(this)

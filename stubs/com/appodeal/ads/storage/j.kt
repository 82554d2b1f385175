// Stands in for the Appodeal SDK's renamed key-value storage (not served): its preference files,
// the context (a) and scope (b) its writes run on, and the app times it keeps.
package com.appodeal.ads.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class j(@JvmField val context: Context) {
    @JvmField
    val a: Lazy<CoroutineDispatcher> = lazy { Dispatchers.IO }

    @JvmField
    val b: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + a.value) }

    @JvmField
    var appTimes: Any? = null

    fun b(file: c_2): SharedPreferences = context.getSharedPreferences(file.fileName, Context.MODE_PRIVATE)

    fun d(times: Any?) {
        appTimes = times
    }
}

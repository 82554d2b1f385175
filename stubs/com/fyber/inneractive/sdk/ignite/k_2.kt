// Stands in for Digital Turbine Ignite's renamed logger (com.fyber.inneractive.sdk.ignite.k_2),
// which the first commit lacks: `app.log.Logger2` hands it warnings and debug lines, formatted
// with their arguments, and it writes them to the Android log.
package com.fyber.inneractive.sdk.ignite

import android.util.Log

class k_2(private val tag: String = "Ignite") {
    fun w(message: String, vararg args: Any?) {
        Log.w(tag, format(message, args))
    }

    fun d(message: String, vararg args: Any?) {
        Log.d(tag, format(message, args))
    }

    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)
}

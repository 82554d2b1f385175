// Stands in for a renamed StartApp SDK internal: a flag as the 1 or 0 that the SDK sends.
package com.startapp.sdk.internal

object q7_2 {
    @JvmStatic
    fun a(value: Boolean): String = if (value) "1" else "0"
}

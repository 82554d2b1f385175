// Stands in for the Appodeal consent SDK's preferences cache under its renamed name (not served):
// the consent file and the default preferences, set on its one initialization (c marks it done).
package com.appodeal.consent.cache

import android.content.SharedPreferences
import java.util.concurrent.atomic.AtomicBoolean

class b_2() {
    lateinit var a: SharedPreferences

    lateinit var b: SharedPreferences

    @JvmField
    val c = AtomicBoolean(false)

    constructor(b: SharedPreferences) : this() {
        this.b = b
    }
}

// Kotlin's generated toString step (a Long field and the closing text) under the renamed name that compiled-form code uses.
package com.android.billingclient.api

object a_2 {
    @JvmStatic
    fun q(builder: StringBuilder, label: String, value: Long, end: String): String = builder.append(label).append(value).append(end).toString()
}

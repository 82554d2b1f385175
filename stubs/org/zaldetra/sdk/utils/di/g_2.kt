// Kotlin's generated toString step under the renamed name that compiled-form code uses.
package org.zaldetra.sdk.utils.di

object g_2 {
    @JvmStatic
    fun w(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }
}

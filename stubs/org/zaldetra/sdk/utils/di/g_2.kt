// Kotlin's generated toString and string-concatenation steps under the renamed name that compiled-form code uses.
package org.zaldetra.sdk.utils.di

object g_2 {
    @JvmStatic
    fun w(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }

    /** The concatenation of prefix, value and the closing char (a message such as "Can't open x."). */
    @JvmStatic
    fun a(end: Char, prefix: String, value: String?): String = prefix + value + end

    /** A builder that holds prefix, value and suffix (a data class's toString begun on a Long field). */
    @JvmStatic
    fun k(value: Long, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
}

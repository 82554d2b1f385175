// Stands in for the SDK's string-building helper under the renamed name com.ironsource.wx: q
// appends a value and a closing character and returns the text; b is a load retry's delay, growing
// by the step with each failure after the first, up to the bound; s lower-cases a text in a locale;
// B appends a value between two texts.
package com.ironsource

object wx {
    @JvmStatic
    fun q(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    @JvmStatic
    fun b(errorCount: Int, first: Int, stepMs: Int, maxMs: Int): Long = minOf((errorCount - first) * stepMs, maxMs).toLong()

    @JvmStatic
    fun s(locale: java.util.Locale, localeName: String, text: String, lowerLocale: java.util.Locale, message: String): String = text.lowercase(lowerLocale)

    @JvmStatic
    fun B(builder: StringBuilder, before: String, value: Long, after: String) {
        builder.append(before).append(value).append(after)
    }
}

// Stands in for the SDK's string-building helper under the renamed name com.ironsource.wx: q
// appends a value and a closing character and returns the text.
package com.ironsource

object wx {
    @JvmStatic
    fun q(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}

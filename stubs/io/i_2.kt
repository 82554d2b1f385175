// Stands in for an ad SDK's dimension helper under the renamed name io.i_2: b turns dp into pixels.
package io

import android.content.Context

object i_2 {
    @JvmStatic
    fun b(context: Context?, dp: Int): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return Math.round(dp * density)
    }
}

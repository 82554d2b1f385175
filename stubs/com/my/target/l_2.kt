// Stand-in for a renamed myTarget SDK class (myTarget is not served): an ad factory that keeps
// the last data it was given, and its load listener (b_2).
package com.my.target

import android.content.Context

class l_2 {
    var lastData: t_2? = null
    var lastError: m_2? = null

    fun interface b_2 {
        fun a(adsData: t_2?, error: m_2?)
    }

    fun a(settings: h6_2?, context: Context?, adsData: t_2?, error: m_2?) {
        lastData = adsData
        lastError = error
    }
}

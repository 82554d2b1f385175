// Stands in for the Yandex Mobile Ads SDK's renamed video progress types (not served): vh1 a progress
// (duration and position; a_2.a() the progress that is not known yet), ul1 a progress provider, oi1
// a player-override listener, cb0 a provider that keeps answering one progress.
package com.yandex.mobile.ads.impl

class vh1(val durationMs: Long, val positionMs: Long) {
    object a_2 {
        @JvmStatic
        fun a(): vh1 = vh1(-1L, -1L)
    }
}

interface ul1 {
    fun a(): vh1
}

interface oi1 {
    fun a(overrideProvider: u5.i0_2?)
}

class cb0(private val progress: vh1) : ul1 {
    override fun a(): vh1 = progress
}

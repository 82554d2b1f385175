// Stands in for a MyTracker SDK internal under its renamed name d0_2: b orders Wi-Fi scan results, strongest first.
package com.my.tracker.obfuscated

import android.net.wifi.ScanResult

object d0_2 {
    @JvmStatic
    fun b(left: ScanResult, right: ScanResult): Int = Integer.compare(right.level, left.level)
}

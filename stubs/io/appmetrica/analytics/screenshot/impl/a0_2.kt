// Stand-in for a renamed AppMetrica screenshot class (AppMetrica is not served): with no screenshot
// service here, the lookup finds nothing.
package io.appmetrica.analytics.screenshot.impl

import android.app.ActivityManager

class a0_2 {
    companion object {
        @JvmStatic
        fun a(service: d0_2?, owner: a0_2?, config: m_2?, manager: ActivityManager?): Any? = null
    }
}

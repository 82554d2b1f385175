// Stand-in for Sentry's window-manager lookups under their renamed name (Sentry is not served): the
// global window manager and its views field, found by reflection (null when absent).
package io.sentry.android.replay

import java.lang.reflect.Field

object w_2 {
    @JvmField
    val b: Lazy<Any?> = lazy {
        runCatching { Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null) }.getOrNull()
    }

    @JvmField
    val c: Lazy<Field?> = lazy {
        runCatching { Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews").apply { isAccessible = true } }.getOrNull()
    }
}

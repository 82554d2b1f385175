// An ad SDK's click-through values under their renamed names, as the link openers of
// app/links/VpnScreens.kt take them: ra.b3_2 the click arguments (a the URL, b the click
// preference), ra.z3_2 the click preference, ra.k4_2.a the arguments as the SDK opens them (the
// stand-in adds no tracking parameters, so they stay as given), ra.h2_2 the result (a: the opener
// that handled the click), ra.ab_2 the deep-link matcher (a: whether an app handles the URL).
package ra

enum class z3_2 { CLICK_PREFERENCE_EMBEDDED, CLICK_PREFERENCE_NATIVE }

data class b3_2(@JvmField val a: String, @JvmField val b: z3_2)

data class h2_2(@JvmField val a: String)

fun interface ab_2 {
    fun a(url: String): Boolean
}

object k4_2 {
    @JvmStatic
    fun a(clickArgs: b3_2): b3_2 = clickArgs
}

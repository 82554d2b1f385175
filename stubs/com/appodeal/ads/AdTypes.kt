// Appodeal SDK internals under their renamed names (not served), plain: q_2 an ad type that the SDK
// handles (f its type, i disabled, m the last mediation answer, u a request sent, l a failure) and
// the five types that it lists (s5_2, y_2, l2_2, e6_2, z5_2; a() each type's
// instance), z0 and p1_2 (services that the SDK builds with no arguments) and m1_2 (c its
// key-value storage, made on first use). An ad type's unit reports a failed show to its listener g
// (logged); y_2.c is the native type's manager, whose w records the ad object shown for a network.
// f is a type's AdType: Native for y_2; the first commit doesn't tell the others', so Interstitial.
package com.appodeal.ads

abstract class q_2 {
    open val f: com.appodeal.ads.modules.common.internal.adtype.AdType
        get() = com.appodeal.ads.modules.common.internal.adtype.AdType.Interstitial
    /** Set once the mediation answered that this ad type is disabled. */
    @JvmField
    var i = false
    @JvmField
    var o: Any? = null
    private var response: org.json.JSONObject? = null

    val g: Listener
        get() = Listener { request, _, _, error -> android.util.Log.w("Appodeal", "${request.j()}: $error") }

    fun l(event: String, detail: String) = com.appodeal.ads.utils.Log.log("Appodeal", event, detail)

    fun m(mediationResponse: org.json.JSONObject) {
        response = mediationResponse
    }

    fun u(request: x5_2) = com.appodeal.ads.utils.Log.log("Appodeal", "Request", "sent for ${request.j()}")

    fun interface Listener {
        fun d(request: x5_2, adObject: s0_2, data: Any?, error: ShowError)

        fun k(request: x5_2, adObject: Any?, error: com.appodeal.ads.networking.LoadingError) =
            android.util.Log.w("Appodeal", "${request.j()}: $error")

        fun s(request: c5_2, adObject: d3_2, data: Any?) = android.util.Log.d("Appodeal", "${request.j()}: shown")

        fun o(request: c5_2, adObject: d3_2, data: Any?) = android.util.Log.d("Appodeal", "${request.j()}: tracking finished")
    }
}

class s5_2 private constructor() : q_2() {
    companion object {
        private val instance = s5_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class y_2 private constructor() : q_2() {
    override val f = com.appodeal.ads.modules.common.internal.adtype.AdType.Native

    private val shown = HashMap<Any?, d5_2>()

    fun w(network: Any?, adObject: d5_2) {
        shown[network] = adObject
    }

    companion object {
        private val instance = y_2()
        @JvmStatic fun a(): q_2 = instance
        @JvmStatic fun c(): y_2 = instance
    }
}

class l2_2 private constructor() : q_2() {
    companion object {
        private val instance = l2_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class e6_2 private constructor() : q_2() {
    companion object {
        private val instance = e6_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class z5_2 private constructor() : q_2() {
    companion object {
        private val instance = z5_2()
        @JvmStatic fun a(): q_2 = instance
    }
}

class z0

class p1_2

object m1_2 {
    @JvmField
    val c: Lazy<com.appodeal.ads.storage.b_2> = lazy { com.appodeal.ads.storage.b_2() }

    /** The SDK's token for the mediation parameters: none is issued here. */
    @JvmStatic
    fun c(): org.json.JSONObject? = null

    /** The advertising id: the zeroed id that a device without one (or limiting ad tracking) gives. */
    object f {
        @JvmStatic
        fun getId(): String = "00000000-0000-0000-0000-000000000000"
    }
}

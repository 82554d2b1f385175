package app.codec

/**
 * The decoder of the bundled endpoint list (`R.raw.api_endpoints`). It decodes nothing (GUIDE
 * decision 4); the setting `vpt.api.url` adds the backend replacement on this machine.
 */
object EndpointsCodec {
    object Android {
        @JvmStatic
        fun decode(text: String): String = text
    }
}

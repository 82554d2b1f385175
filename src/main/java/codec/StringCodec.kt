package codec

/**
 * The app's decoder of the strings it hides. It decodes nothing (GUIDE decision 4): a hidden string
 * stays as it is, and a setting points the app where a hidden address would.
 */
object StringCodec {
    object Android {
        @JvmStatic
        fun decode(text: String): String = text

        @JvmStatic
        fun encode(text: String): String = text
    }
}

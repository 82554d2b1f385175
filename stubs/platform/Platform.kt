package platform

/**
 * Stands in for the app's string decoder under this name (GUIDE decision 4): it decodes nothing
 * and hands its input on.
 */
sealed class Platform {
    object Android : Platform() {
        fun convert(value: String): String = value
        fun key(value: String): String = value
    }
}

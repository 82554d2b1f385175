// kotlin.text's string functions under their renamed facade names: fs.p_2.H0 is isBlank and
// fs.w_2.i0 is isNullOrEmpty,
// fs.w_2.t0 startsWith.
package fs

object p_2 {
    @JvmStatic
    fun H0(text: CharSequence): Boolean = text.isBlank()
}

object w_2 {
    @JvmStatic
    fun i0(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun t0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

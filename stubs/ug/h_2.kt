// kotlin's addSuppressed under the renamed name ug.h_2.G.
package ug

object h_2 {
    @JvmStatic
    fun G(exception: Throwable, suppressed: Throwable) = exception.addSuppressed(suppressed)
}

// androidx's OnApplyWindowInsetsListener: the insets that a view applies.
package insets

fun interface WindowInsetsListener {
    fun onApplyWindowInsets(view: android.view.View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat
}

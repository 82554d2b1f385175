package app.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

/** The per-app proxy list's mode chip in compiled form. */
object Chips {
    /** A chip with its label: the selected one on the primary colour, the other on the surface colour; a tap chooses it. */
    @JvmStatic
    fun chip(
        modifier: s1.p_2?,
        label: String,
        icon: Any?,
        selected: Boolean,
        padding: f0.n0_2,
        onClick: Function0<*>,
        composer: g1.o_2,
        changed: Int,
        defaults: Int,
    ) {
        val colors = MaterialTheme.colorScheme
        Box((modifier ?: Modifier).padding(padding.values).background(if (selected) colors.primary else colors.surface)
            .clickable { onClick.invoke() }) {
            Text(label, color = if (selected) colors.onPrimary else colors.onSurface)
        }
    }
}

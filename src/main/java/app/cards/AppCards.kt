package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier

/** The per-app proxy list's card in compiled form. */
object AppCards {
    /**
     * A card that is tapped to pick it: a picked card shows on the primary container colour, an
     * unpicked one on the surface colour; its content is composed inside.
     */
    @JvmStatic
    fun selectableCard(
        modifier: s1.p_2?,
        padding: f0.n0_2,
        elevation: Float,
        selected: Boolean,
        shape: Any?,
        onClick: Function0<*>,
        content: o1.c_2,
        composer: g1.o_2,
        changed: Int,
    ) {
        val colors = MaterialTheme.colorScheme
        Box((modifier ?: Modifier).padding(padding.values).background(if (selected) colors.primaryContainer else colors.surface)
            .clickable { onClick.invoke() }) {
            content.invoke(this, composer, 6)
        }
    }
}

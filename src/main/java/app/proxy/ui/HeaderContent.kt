package app.proxy.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The per-app proxy list's header card content (kind 0): the search field, whose text filters the
 * lists, and the count of picked apps out of those listed.
 */
class HeaderContent(
    private val selectedCount: Int,
    private val totalCount: Int,
    private val kind: Int,
    private val modifier: s1.p_2?,
    private val searchQuery: g1.z0,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        Row((modifier ?: Modifier).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextField(searchQuery.value as String, { searchQuery.value = it }, Modifier.weight(1f), placeholder = "Search", singleLine = true)
            Text("$selectedCount/$totalCount", Modifier.padding(start = 8.dp))
        }
    }
}

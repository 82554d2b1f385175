package app.radio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One option of a radio group: its mark (filled when [selected]), title and subtitle; a tap picks it. */
@Composable
fun RadioOptionItem(
    title: String,
    subtitle: String?,
    selected: Boolean,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(contentPadding)) {
        Text(if (selected) "\u25C9 " else "\u25CB ")
        Column {
            Text(title)
            if (subtitle != null) Text(subtitle)
        }
    }
}

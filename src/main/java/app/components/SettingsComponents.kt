/*
 * Builds the settings layout pieces: a section stacks its title block above its content block,
 * each in its own padded column inside one outer column, and a divider draws a thin full-width
 * line in the theme's surface variant colour.
 */
package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A settings section: its [title] block inside [padding], then its [content] inside [contentPadding]. */
@Composable
fun SettingsSection(
    modifier: Modifier?,
    title: () -> Unit,
    padding: PaddingValues,
    contentPadding: PaddingValues,
    content: () -> Unit,
) {
    // A null modifier falls back to the empty Modifier, so callers may pass null.
    Column(modifier ?: Modifier) {
        Column(Modifier.padding(padding)) { title() }
        Column(Modifier.padding(contentPadding)) { content() }
    }
}

/** A thin full-width line between settings rows. */
@Composable
fun SettingsDivider(modifier: Modifier?) {
    // A Spacer draws nothing itself, so the background modifier is what makes the line visible;
    // without it only a blank 1 dp gap remains.
    Spacer((modifier ?: Modifier).fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.surfaceVariant))
}

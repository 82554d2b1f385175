package app.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** The app's button: a filled button, or a text button when [filled] is false. */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    filled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    if (filled) Button(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
    else TextButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
}

/** The app's text in the given style. */
@Composable
fun AppText(modifier: Modifier = Modifier, text: String, style: TextStyle = LocalTextStyle.current) {
    Text(text = text, modifier = modifier, style = style)
}

/** The app's button as the drawer header calls it: [contentPadding] is the stand-in's own. */
@Composable
fun AppButton(
    modifier: Modifier,
    outlined: Boolean,
    enabled: Boolean,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) = AppButton(modifier, enabled, !outlined, onClick, content)

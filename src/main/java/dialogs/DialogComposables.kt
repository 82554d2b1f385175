/*
 * Supplies the body and buttons of a confirmation dialog built on AppDialog. LoadingContent draws
 * a full-width row of five rating icons, followed by a text block from a string resource, and
 * defaultLambda wraps it as the dialog body. ShowConfirmDialog passes a title string, that body
 * and two TextButtons labelled with the platform's OK and Cancel strings, wiring each button to
 * the caller's callback.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import components.AppDialog
import icons.RatingIcon
import theme.dimens

object DialogComposables {
    @Composable
    fun LoadingContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SpaceBetween puts the first and last icons at the padded edges and spaces the other
            // three evenly between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens().horizontalSpacing, vertical = dimens().spacing),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Five icons in the same tint and size
                val tint = Color(0xFFFCDD37)
                // One shared modifier gives all five icons the same theme-defined size.
                val iconModifier = Modifier.size(dimens().iconSize)
                Icon(RatingIcon, contentDescription = null, modifier = iconModifier, tint = tint)
                Icon(RatingIcon, contentDescription = null, modifier = iconModifier, tint = tint)
                Icon(RatingIcon, contentDescription = null, modifier = iconModifier, tint = tint)
                Icon(RatingIcon, contentDescription = null, modifier = iconModifier, tint = tint)
                Icon(RatingIcon, contentDescription = null, modifier = iconModifier, tint = tint)
            }
            // The text is start-aligned with a fixed 24 sp line height, so wrapped lines keep the
            // same spacing whatever line height the inherited style carries.
            Text(
                text = stringResource(2131952259),
                modifier = Modifier.padding(horizontal = dimens().spacing),
                textAlign = TextAlign.Start,
                style = LocalTextStyle.current.copy(lineHeight = 24.sp)
            )
        }
    }

    /**
     * This is held as a property, so every dialog receives the same lambda instance instead of a
     * new one per call.
     */
    val defaultLambda: @Composable () -> Unit = { LoadingContent() }

    val confirmLabel: @Composable () -> Unit = { Text(stringResource(android.R.string.ok)) }

    val dismissLabel: @Composable () -> Unit = { Text(stringResource(android.R.string.cancel)) }

    @Composable
    fun ShowConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // Arguments are passed positionally as title, body, confirm button and dismiss button; the
        // empty onDismissRequest means a dismiss request runs no caller code, and only the Cancel
        // button reaches onDismiss.
        AppDialog(
            stringResource(2131952260),
            defaultLambda,
            { TextButton(onClick = onConfirm) { confirmLabel() } },
            { TextButton(onClick = onDismiss) { dismissLabel() } },
            onDismissRequest = {}
        )
    }
}

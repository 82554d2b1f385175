/*
 * Renders a titled settings section whose body is a radio list of options, backed by one string
 * entry in a preferences DataStore. The composable reads the stored value through a remembered
 * flow and falls back to the default-flagged or first option. On a click it writes the new key and
 * then runs the optional follow-up callback in the composition's coroutine scope. The header
 * summary shows either the given text or the title of the selected option.
 */
package app.init

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.components.SettingsDivider
import app.components.SettingsSection
import app.prefs.LocalPrefsDataStore
import app.radio.RadioOptionItem
import app.system.isDarkTheme
import app.theme.darken
import app.theme.lighten
import app.theme.spacing
import kotlinx.coroutines.launch

private val Context.previewDataStore by preferencesDataStore(name = "radio_preview_settings")

/**
 * Shows a radio group preference stored under [key].
 * The stored value is selected; without one, the default option (or the first option) is.
 */
@Composable
fun showChoicePreference(
    title: String,
    summary: String?,
    key: Preferences.Key<String>,
    options: List<RadioGroupItem>,
    secondaryActions: (() -> Unit)?,
    preview: DataStore<Preferences> = LocalPrefsDataStore.current,
) {
    val scope = rememberCoroutineScope()
    // The selection comes from the stored value first, then the first option flagged default, then
    // the first option, so an empty options list throws here. Because this is a plain local, it is
    // recomputed on every recomposition, and the shown selection follows the DataStore emissions.
    var selectedPreview = options.firstOrNull { it.default }?.optKey ?: options[0].optKey
    val data = remember { preview.data }
    // This is null until the DataStore first emits, so the fallback selection is shown on the
    // first frame.
    val previewPrefs by data.collectAsState(initial = null)
    previewPrefs?.get(key)?.let {
        selectedPreview = it
    }
    val sectionPadding = PaddingValues(
        top = spacing().sectionVertical,
        bottom = spacing().sectionVertical,
        start = spacing().sectionStart,
        end = spacing().horizontalEnd
    )
    SettingsSection(
        null,
        {
            Column {
                Text(text = title)
                // An explicit summary wins; otherwise the selected option's title is shown, or
                // empty text when the stored key matches no option, for example a stored key that
                // is no longer in options.
                Text(text = summary ?: options.firstOrNull { it.optKey == selectedPreview }?.title.orEmpty())
            }
        },
        sectionPadding,
        PaddingValues(0.dp)
    ) {
        // Dark themes get a slightly lighter surface, light themes a slightly darker one
        val background = if (isDarkTheme()) {
            lighten(0.06f, MaterialTheme.colorScheme.surface)
        } else {
            darken(0.03f, MaterialTheme.colorScheme.surface)
        }
        Column(
            modifier = Modifier.background(background, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val itemPadding = PaddingValues(
                top = spacing().itemVertical,
                bottom = spacing().itemVertical,
                start = spacing().itemStart,
                end = spacing().horizontalEnd
            )
            SettingsDivider(null)
            // A divider comes before the list and after each item, so three options draw four
            // dividers.
            options.forEach { option ->
                RadioOptionItem(
                    title = option.title,
                    subtitle = option.summary,
                    selected = selectedPreview == option.optKey,
                    contentPadding = itemPadding,
                    onClick = {
                        selectedPreview = option.optKey
                        scope.launch {
                            // The callback runs only after the write completes; if edit throws,
                            // the callback is skipped.
                            preview.edit { it[key] = option.optKey }
                            secondaryActions?.invoke()
                        }
                    }
                )
                SettingsDivider(null)
            }
        }
    }
}

package app.ui4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier

/**
 * The home screen's dialog on [showAlertDialog]: [title], the [content] as its text, and the two
 * button slots side by side in its button row.
 */
fun AppDialog(
    title: String?,
    content: () -> Unit,
    firstButton: () -> Unit,
    secondButton: () -> Unit,
    contentPadding: PaddingValues?,
    onDismissRequest: () -> Unit,
) = showAlertDialog(title, { _, _ -> content() }, null, { _, _ -> firstButton(); secondButton() }, null, onDismissRequest, g1.s_2(), 0, 0)

/** The four traffic figures stacked (compact windows), on [SpeedCardUtils.TrafficSummary]. */
fun TrafficStatsColumn(modifier: Modifier, downSpeed: String, upSpeed: String, downloaded: String, uploaded: String) =
    SpeedCardUtils.TrafficSummary(modifier as s1.p_2, downSpeed, upSpeed, downloaded, uploaded, g1.s_2(), 0)

/** The four traffic figures side by side (wide windows), on [SpeedCardUtils.TrafficSpeedSummary]. */
fun TrafficStatsRow(modifier: Modifier, downSpeed: String, upSpeed: String, downloaded: String, uploaded: String) =
    SpeedCardUtils.TrafficSpeedSummary(modifier as s1.p_2, downSpeed, upSpeed, downloaded, uploaded, g1.s_2(), 0)

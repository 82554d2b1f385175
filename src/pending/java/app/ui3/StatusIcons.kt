/*
 * Builds Compose pieces for a status header: a logo-and-name row and a two-by-two grid of labeled
 * icons. Each composable reads LocalScreenInfo and scales sizes by its height or width class, with
 * Compact and Expanded handled explicitly and any other class taking the largest factor.
 * showStatusIcons works out one icon size and passes it to four drawLabeledIcon calls, each tinted
 * from selectPalette, which picks one of two fixed palettes by the system dark-theme setting. All
 * spacing and base sizes come from spacing().
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import theme.spacing

/**
 * Stacks an icon above a centered text label, with the same string serving as the label and inside
 * the icon's content description.
 */
@Composable
fun drawLabeledIcon(
    modifier: Modifier,

    @DrawableRes icon: Int,
    contentDescription: String,
    tintColor: Color,
    iconSize: Dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing().itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Icon for $contentDescription",
            modifier = Modifier.size(iconSize),
            tint = tintColor
        )

        // The screen class read here only sets the label's font size; the icon size is fixed by
        // the caller.
        val screenInfo = LocalScreenInfo.current
        // Line height is cut to 0.8 of the ambient value before any font scaling, so a 20sp line
        // height becomes 16sp in every height class.
        val baseStyle = LocalTextStyle.current.copy(lineHeight = LocalTextStyle.current.lineHeight * 0.8f)

        // Font scale by height class is Compact 0.7, Expanded 0.8, anything else 1.2, so a 14sp
        // ambient size gives 9.8sp, 11.2sp or 16.8sp while the line height stays at its reduced
        // value.
        Text(
            text = contentDescription,
            textAlign = TextAlign.Center,
            style = when (screenInfo.heightClass) {
                is Compact -> baseStyle.copy(fontSize = baseStyle.fontSize * 0.7f)

                is Expanded -> baseStyle.copy(fontSize = baseStyle.fontSize * 0.8f)

                else -> baseStyle.copy(fontSize = baseStyle.fontSize * 1.2f)
            }
        )
    }
}

// --- Shows the app logo next to the app name ---
@Composable
fun showAppLogo(
    modifier: Modifier
) {
    // The same height class picks both the logo size and the title size below, so the two scale
    // together.
    val screenInfo = LocalScreenInfo.current

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing().itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Draw the app logo
        val logoSize = when (screenInfo.heightClass) {
            is Compact -> spacing().logoSmall
            is Expanded -> spacing().logoMedium
            else -> spacing().logoLarge
        }
        Image(
            painter = painterResource(id = R.drawable.ic_app_logo),
            contentDescription = "App Logo",
            modifier = Modifier.size(logoSize)
        )

        // Title size is 0.9 times titleLarge on Compact, unchanged on Expanded and 1.25 times
        // otherwise; a 22sp titleLarge gives 19.8sp, 22sp or 27.5sp.
        Text(
            text = stringResource(R.string.app_name),
            color = MaterialTheme.colorScheme.primary,
            style = when (screenInfo.heightClass) {
                is Compact -> MaterialTheme.typography.titleLarge.copy(
                    fontSize = MaterialTheme.typography.titleLarge.fontSize * 0.9f
                )
                is Expanded -> MaterialTheme.typography.titleLarge
                else -> MaterialTheme.typography.titleLarge.copy(
                    fontSize = MaterialTheme.typography.titleLarge.fontSize * 1.25f
                )
            }
        )
    }
}


// --- Status and info icons, laid out as two rows of two ---
@Composable
fun showStatusIcons(modifier: Modifier) {
    val screenInfo = LocalScreenInfo.current
    // Icon size follows the width class, unlike the labels and logo, which follow height; with a
    // 16dp iconBase this gives 24dp, 32dp or 48dp.
    val iconSize = when (screenInfo.widthClass) {
        is Compact -> spacing().iconBase * 1.5f
        is Expanded -> spacing().iconBase * 2.0f
        else -> spacing().iconBase * 3.0f
    }

    // Both rows take weight 0.5, so they split the column height equally; within a row the weights
    // 0.5, 0.2 and 0.5 sum to 1.2, so each icon gets about 42% of the width and the gap about 17%.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top Row: Status Icons
        Row(
            modifier = Modifier.fillMaxWidth().weight(0.5f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Status Icon 1: Cloud Status
            drawLabeledIcon(
                icon = R.drawable.ic_cloud_status,
                contentDescription = stringResource(R.string.status_cloud),
                tintColor = selectPalette().cloudTint,
                iconSize = iconSize,
                modifier = Modifier.weight(0.5f)
            )

            // Small spacer between icons
            Spacer(modifier = Modifier.weight(0.2f))

            // Status Icon 2: Privacy Status
            drawLabeledIcon(
                icon = R.drawable.ic_privacy_status,
                contentDescription = stringResource(R.string.status_private),
                tintColor = selectPalette().privacyTint,
                iconSize = iconSize,
                modifier = Modifier.weight(0.5f)
            )
        }

        // Bottom Row: Info Icons
        Row(
            modifier = Modifier.fillMaxWidth().weight(0.5f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Info 1: Device Count
            drawLabeledIcon(
                icon = R.drawable.ic_devices_,
                contentDescription = stringResource(R.string.info_sync_count),
                tintColor = selectPalette().syncTint,
                iconSize = iconSize * 1.2f,               // Slightly larger
                modifier = Modifier.weight(0.5f)
            )

            // Same 0.2 gap as the top row; the icons here are 1.2 times iconSize, so 32dp becomes
            // 38.4dp.
            Spacer(modifier = Modifier.weight(0.2f))

            // Info 2: Storage Usage
            drawLabeledIcon(
                icon = R.drawable.dropbox_icon,
                contentDescription = stringResource(R.string.info_storage),
                tintColor = selectPalette().storageTint,
                iconSize = iconSize * 1.2f,
                modifier = Modifier.weight(0.5f)
            )
        }
    }
}


// Icon tints for the current system theme
@Composable
fun selectPalette(): IconColors =
    if (isSystemInDarkTheme()) darkPalette
    else lightPalette

/**
 * Arguments are positional and follow IconColors' constructor order; selectPalette returns this
 * palette when isSystemInDarkTheme is true.
 */
val darkPalette = IconColors(
    Color(0xFF05AAAF),
    Color(0xFFA170B7),
    Color(0xFFBE6675),
    Color(0xFFF5B402)
)

/**
 * Keep the four entries in the same order as darkPalette so each tint role matches across themes.
 */
val lightPalette = IconColors(
    Color(0xFF05A8B7),
    Color(0xFF7300FC),
    Color(0xFFD80C54),
    Color(0xFFFC7300)
)

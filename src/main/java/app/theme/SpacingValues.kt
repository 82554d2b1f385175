/*
 * Hands out the spacing in force as Dp values: every getter reads SpacingTheme.getSpacing for
 * ComposeContextImpl.current afresh, and the many screen-specific names all resolve to the five
 * base steps or the two drawer sizes, so changing one base step moves every alias built on it.
 */
package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import app.compose.runtime.ComposeContextImpl

/**
 * The spacing provided for the screen's width (SpacingTheme's Spacing) in dp, under the names the
 * source-form screens read it by.
 */
object SpacingValues {
    /**
     * A getter rather than a stored value, so nothing is cached and each read sees the spacing
     * provided at that moment.
     */
    private val provided: Spacing get() = SpacingTheme.getSpacing(ComposeContextImpl.current)

    /**
     * The Spacing fields are wrapped straight into Dp and so are taken as dp counts, for example a
     * small of 8 gives 8.dp.
     */
    val extraSmall get() = Dp(provided.extraSmall)
    val small get() = Dp(provided.small)
    val medium get() = Dp(provided.medium)
    val large get() = Dp(provided.large)
    val extraLarge get() = Dp(provided.extraLarge)
    val paddingXSmall get() = extraSmall
    val paddingSmall get() = small
    val paddingLarge get() = large
    val spacingSm get() = small
    val spacingMd get() = medium
    val contentPadding get() = medium
    val headerHorizontalPadding get() = medium
    val headerVerticalPadding get() = large
    val headerBottomSpacing get() = small
    val buttonTopSpacing get() = small
    /**
     * PaddingValues with two Dp takes horizontal then vertical, so this is medium at the sides and
     * small at the top and bottom.
     */
    val buttonContentPadding get() = PaddingValues(medium, small)
    val logoSize get() = Dp(provided.drawerHeaderIcon)
    val drawerEndInset get() = Dp(provided.drawerWidthOffset)
    val sectionVertical get() = small
    val sectionStart get() = medium
    val horizontalEnd get() = medium
    val itemVertical get() = small
    val itemStart get() = large
}

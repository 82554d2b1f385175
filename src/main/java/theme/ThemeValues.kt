package theme

import app.theme.SpacingTheme

/** The theme's values that compiled composables read: spacing, the provided medium spacing in dp. */
class ThemeValues(@JvmField val spacing: Float) {
    companion object {
        @JvmStatic
        fun current(composer: g1.o_2): ThemeValues = ThemeValues(SpacingTheme.current(composer).medium)
    }
}

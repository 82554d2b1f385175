package ads.dto

import app.theme.SpacingTheme
import app.theme.Typography

/** The defaults of the theme's composition locals: kind 5 the font sizes, kind 6 the spacing. */
class DependencyFactory(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        5 -> Typography.defaultFontSizes
        else -> SpacingTheme.defaultSpacing
    }
}

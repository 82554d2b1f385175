// Stands in for the compiled preferences-screen content that DefinitionLambda kind 15 previews with
// an action callback (the first commit lacks the class): a plain column that shows no rows, as the
// screen's rows are not known.
package app.screens

import androidx.compose.foundation.layout.Column

object PreferenceScreens {
    @JvmStatic
    fun content(onAction: Function1<*, *>, composer: Any?, changed: Int) {
        Column {}
    }
}

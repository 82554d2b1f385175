package app.ads.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * The privacy policy screen's footer (caseIndex 0): a row with the licenses link and the privacy
 * policy link, each a text button that runs its handler.
 */
class PrivacyPolicyFooterLambda(
    @JvmField val onLicenses: Function0<*>?,
    @JvmField val onPrivacy: Function0<*>?,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as g1.s_2
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
            app.state.l3.l({ onLicenses?.invoke() }, null, true, null, null, null, PrivacyPolicyScreen.mainContent, composerImpl, 805306368, 510)
            app.state.l3.l({ onPrivacy?.invoke() }, null, true, null, null, null, PrivacyPolicyScreen.extraContent, composerImpl, 805306368, 510)
        }
        return Unit
    }
}

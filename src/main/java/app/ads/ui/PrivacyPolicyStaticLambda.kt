package app.ads.ui

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.cytabex.vpntube.R

/**
 * The two fixed composable bodies of PrivacyPolicyScreen (mainContent and extraContent): the labels
 * of the footer's links, 0 the licenses link and 1 the privacy policy link.
 */
class PrivacyPolicyStaticLambda(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Text(stringResource(if (caseIndex == 0) R.string.privacy_licenses else R.string.privacy_policy))
        return Unit
    }
}

package app.ads.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.bootstrap.AppContext
import app.links.openInNativeBrowser
import app.ui2.BaseScreen
import com.cytabex.vpntube.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ra.b3_2
import ra.z3_2

/**
 * The settings' license agreement row opens this screen: the about / privacy policy content
 * (PrivacyPolicyScreen.PrivacyPolicyContent) with the app's name and version; its footer's links open
 * in the browser through app/links.
 */
class LicenseAgreementScreen : BaseScreen() {
    override fun getScreenName() = AppContext.app.getString(R.string.privacy_legal_title)

    @Composable
    override fun render() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        PrivacyPolicyScreen.PrivacyPolicyContent(
            context.getString(R.string.app_name),
            versionName,
            { open(scope, context, PRIVACY_POLICY_URL) },
            { open(scope, context, LICENSES_URL) },
            g1.s_2(), 0, 0
        )
    }

    private fun open(scope: CoroutineScope, context: Context, url: String) {
        scope.launch {
            openInNativeBrowser(
                b3_2(url, z3_2.CLICK_PREFERENCE_NATIVE), context, { Uri.parse(it as String) },
                { Intent(Intent.ACTION_VIEW, it as Uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }, Dispatchers.IO
            )
        }
    }

    companion object {
        /** The policy link that the legal text names too. */
        const val PRIVACY_POLICY_URL = "https://company.example/privacy-policy"
        const val LICENSES_URL = "https://company.example/licenses"
    }
}

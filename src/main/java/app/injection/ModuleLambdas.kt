package app.injection

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.cytabex.vpntube.R

/**
 * The settings screen's fixed composable blocks, by [kind]: 19 the license agreement row's label
 * (Configs.licenseAgreementRow), 20 the debug options' heading; 18 (Configs.defaultConfig) shows
 * nothing.
 */
class ModuleLambdas(private val arity: Byte, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        when (kind) {
            19 -> Text(stringResource(R.string.cons_license_agreement))
            20 -> Text(stringResource(R.string.cons_debug_options))
            else -> {}
        }
    }
}

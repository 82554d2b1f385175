package dialogs

import androidx.compose.material3.TextButton
import app.ui2.AppResources

/**
 * The notification permission dialog's buttons (kinds 3 and 4 of the composable lambdas that
 * `app/ui2/PermissionUiKt` names): 3 runs [action] under the "OK" label, 4 under "Cancel".
 */
class DialogLambda(private val kind: Int, private val action: () -> Unit) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val label = if (kind == 3) AppResources.slideSpec else AppResources.scaleSpec
        TextButton(onClick = action) { label.invoke(this, composer, 0) }
    }
}

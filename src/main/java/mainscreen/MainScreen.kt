package mainscreen

import app.ui2.ShowPermissionDialog
import app.ui2.ShowPermissionRationale

/**
 * The notification permission's composables under the names that the compiled lambdas
 * (app.lambdas.SwitchFunction2 cases 16 to 18) call: preview the rationale text, content the dialog.
 */
object MainScreen {
    @JvmStatic
    fun preview(changed: Int, composer: g1.o_2) = ShowPermissionRationale()

    @JvmStatic
    fun content(onConfirm: Function0<Unit>, onDismiss: Function0<Unit>, composer: g1.o_2, changed: Int) =
        ShowPermissionDialog(onConfirm, onDismiss)
}

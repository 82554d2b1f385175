// Stand-in for two roles of the merged app/lambdas/SwitchFunction2.kt (src/pending; its other cases
// need Koin scopes, Compose internals and ad SDK classes that the first commit lacks): cases 16 and
// 17, the composable bodies that app.ui2.AppResources keeps, the notification permission's
// rationale text and its dialog shown with no-op buttons (the compiled form names them
// MainScreen.preview and MainScreen.content).
package app.lambdas

import app.ui2.ShowPermissionDialog
import app.ui2.ShowPermissionRationale

class SwitchFunction2(@JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        if (caseIndex == 16) ShowPermissionRationale() else ShowPermissionDialog({}, {})
        return Unit
    }
}

// A shown dialog and the coroutine scope of its work, under the renamed name app.worker.DialogHolder:
// dismiss closes the dialog, scope.cancel ends the work.
package app.worker

import android.app.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DialogHolder(@JvmField val dialog: Dialog, coroutineScope: CoroutineScope) {
    @JvmField
    val scope = Work(coroutineScope)

    fun dismiss() = dialog.dismiss()

    class Work(private val coroutineScope: CoroutineScope) {
        fun cancel() = coroutineScope.cancel()
    }
}

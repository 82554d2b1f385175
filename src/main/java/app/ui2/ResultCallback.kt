/*
 * Result callback whose mode picks the handling: mode 0 reads an ActivityResult and calls
 * onSuccess for RESULT_OK or onDismiss for RESULT_CANCELED, ignoring other codes; any other mode
 * calls onSuccess and then closes the received handle unless onDismiss returns false.
 */
package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult

class ResultCallback(
    private val onSuccess: () -> Unit,
    private val onDismiss: (() -> Any?)?,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                when ((result as ActivityResult).resultCode) {
                    Activity.RESULT_OK -> onSuccess()
                    Activity.RESULT_CANCELED -> onDismiss!!.invoke()
                }
            }
            else -> {
                val handle = result as q0.g_2
                onSuccess()
                // Без onDismiss ресурс закрывается всегда
                if (if (onDismiss != null) onDismiss.invoke() as Boolean else true) {
                    handle.close()
                }
            }
        }
    }
}

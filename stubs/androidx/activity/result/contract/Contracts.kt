// Stand-in for androidx.activity's result contracts: a permission request answers at once when the
// permission is held, else it is asked through Activity.requestPermissions.
package androidx.activity.result.contract

import android.app.Activity
import android.content.pm.PackageManager

abstract class ActivityResultContract<I, O> {
    /** The answer without asking, or null when the system has to be asked. */
    abstract fun answerNow(activity: Activity?, input: I): O?
    abstract fun ask(activity: Activity?, input: I)
    /** The answer from the system's grant results. */
    abstract fun parse(grantResults: IntArray): O
}

object ActivityResultContracts {
    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun answerNow(activity: Activity?, input: String): Boolean? =
            if (activity == null || activity.checkSelfPermission(input) == PackageManager.PERMISSION_GRANTED) true else null

        override fun ask(activity: Activity?, input: String) {
            activity?.requestPermissions(arrayOf(input), 1)
        }

        override fun parse(grantResults: IntArray): Boolean = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
    }
}

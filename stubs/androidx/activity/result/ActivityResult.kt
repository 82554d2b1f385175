// Stand-in for androidx.activity's result API (activity, an AAR): the launcher that
// rememberLauncherForActivityResult hands out.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}

class ActivityResult(val resultCode: Int, val data: android.content.Intent?)

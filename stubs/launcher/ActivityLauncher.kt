// Stands in for androidx.activity.result's ActivityResultLauncher under the renamed name
// launcher.ActivityLauncher: launch hands the input to the registered launch; unregister ends it.
package launcher

class ActivityLauncher(private val onLaunch: (Any?) -> Unit) {
    var registered: Boolean = true
        private set

    fun launch(input: Any?) = onLaunch(input)

    fun unregister() {
        registered = false
    }
}

// Stands in for androidx.activity.result's ActivityResultLauncher under the renamed name
// launcher.ActivityLauncher: launch hands the input to the registered launch.
package launcher

class ActivityLauncher(private val onLaunch: (Any?) -> Unit) {
    fun launch(input: Any?) = onLaunch(input)
}

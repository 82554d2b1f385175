// Stands in for androidx.activity.compose's ActivityResultLauncherHolder under the renamed name
// app.dispose.LauncherHolder: the launcher once it is registered.
package app.dispose

class LauncherHolder {
    @JvmField
    var launcher: launcher.ActivityLauncher? = null
}

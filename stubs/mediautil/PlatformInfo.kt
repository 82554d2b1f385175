// Stand-in for Media3's Util.SDK_INT under its renamed name.
package mediautil

object PlatformInfo {
    @JvmField
    val sdkInt = android.os.Build.VERSION.SDK_INT
}

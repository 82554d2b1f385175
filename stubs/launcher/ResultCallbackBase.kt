// Stands in for androidx.activity.result's ActivityResultCallback base under the renamed name
// launcher.ResultCallbackBase: onResult takes the result.
package launcher

abstract class ResultCallbackBase {
    abstract fun onResult(result: Any?)
}

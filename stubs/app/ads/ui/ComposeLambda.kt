// Stand-in for two roles of the merged app/ads/ui/ComposeLambda.kt (src/pending; its other indexes
// need ad SDK, Media3 and Compose internals that the first commit lacks): indexes 25 and 26, the
// labels "OK" and "Cancel" of a button's content (kept by app.ui2.AppResources).
package app.ads.ui

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

class ComposeLambda(val index: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        Text(stringResource(if (index == 25) android.R.string.ok else android.R.string.cancel))
        return Unit
    }
}

package factories

/*
 * Stands in for a renamed merged lazy initializer; kind 19, the one built here, gives the managed
 * cache folder: the name in the owner's tertiary under the context's cache folder.
 */

import android.content.Context
import app.ads.wrapper.ViewHolderState
import java.io.File

class LazyFactory(@JvmField val owner: ViewHolderState, @JvmField val kind: Int) : () -> Any {
  override fun invoke(): Any = File((owner.primary as Context).cacheDir, owner.tertiary as String)
}

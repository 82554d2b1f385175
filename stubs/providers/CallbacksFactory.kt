package providers

/*
 * Stands in for a renamed merged lazy initializer; kind 11, the one built here, makes the activity
 * provider's lifecycle callbacks.
 */

import app.ads.wrapper.ViewHolderState
import com.appodeal.ads.context.b_2

class CallbacksFactory(@JvmField val owner: ViewHolderState, @JvmField val kind: Int) : () -> Any {
  override fun invoke(): Any = b_2(owner)
}

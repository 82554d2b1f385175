// Thin name (GUIDE decision 10): Koin's `GlobalContext`, the container that App starts.
package org.koin.core.context

import app.ads.wrapper.ViewHolderState
import dilookup.KoinLookup

object GlobalContext {
  fun get(): ViewHolderState = KoinLookup.koin()
}

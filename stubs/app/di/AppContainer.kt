// Koin's GlobalContext under the renamed name app.di.AppContainer (GUIDE decision 10): get() is the
// container that App started (dicontext.AppKoinContext), whose scopeRegistry holds the root scope.
package app.di

import app.ads.wrapper.ViewHolderState
import dilookup.KoinLookup

object AppContainer {
    @JvmStatic
    fun get(): ViewHolderState = KoinLookup.koin()
}

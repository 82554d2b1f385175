// Koin's started application (its Koin and scope registry) under the renamed name that
// app/inject/ServiceResolver casts to (GUIDE decision 10): a thin name over the container that App
// starts (dicontext.AppKoinContext); its registry resolves from the root scope.
package app.di

import app.ads.wrapper.ViewHolderState
import scopes.ScopeInstance

class KoinContext(val koin: ViewHolderState) {
    val registry: ScopeInstance get() = koin.scopeRegistry.rootScope
}

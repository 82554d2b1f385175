package org.koin.core

import app.ads.wrapper.ViewHolderState
import qualifiers.ScopeQualifier

/**
 * Stands in for Koin's `org.koin.core.Koin` (GUIDE decision 10): a thin name over the app's own
 * started container (the container role of [ViewHolderState]); it resolves from its root scope.
 */
class Koin(@JvmField val container: ViewHolderState) {
    val scopeRegistry get() = container.scopeRegistry

    inline fun <reified T : Any> get(qualifier: ScopeQualifier? = null): T =
        container.scopeRegistry.rootScope.get(T::class, qualifier)
}

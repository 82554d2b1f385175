// Stands in for Koin's Koin under its real name: a thin name over the app's started container
// (the container role of app.ads.wrapper.ViewHolderState), resolving from its root scope.
package org.koin.core

import app.ads.wrapper.ViewHolderState
import qualifiers.ScopeQualifier

class Koin(@JvmField val container: ViewHolderState) {

  inline fun <reified T : Any> get(qualifier: ScopeQualifier? = null): T =
    container.scopeRegistry.rootScope.get(T::class, qualifier)
}

// Thin name (GUIDE decision 10): Koin's `org.koin.core.Koin` as the code that imports it calls it;
// it resolves from the container that App starts (dicontext.AppKoinContext), the container role
// of app.ads.wrapper.ViewHolderState.
package org.koin.core

import dilookup.KoinLookup
import qualifiers.ScopeQualifier

class Koin {
  /** The instance of T under qualifier, from the started container's root scope. */
  inline fun <reified T : Any> get(qualifier: ScopeQualifier? = null): T =
    KoinLookup.koin().scopeRegistry.rootScope.get(T::class, qualifier)
}

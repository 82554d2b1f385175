// Thin names (GUIDE decision 10): Koin's `KoinComponent`, `get` and `inject` as the code that
// imports them calls them; they resolve from the container that App starts.
package org.koin.core.component

import org.koin.core.Koin
import qualifiers.ScopeQualifier

interface KoinComponent {
  fun getKoin(): Koin = Koin()
}

inline fun <reified T : Any> KoinComponent.get(qualifier: ScopeQualifier? = null): T = getKoin().get(qualifier)

inline fun <reified T : Any> KoinComponent.inject(
  qualifier: ScopeQualifier? = null,
  mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
): Lazy<T> = lazy(mode) { get<T>(qualifier) }

// Stands in for Koin's KoinComponent and its get/inject under their real names: lookups in the
// container that App started.
package org.koin.core.component

import org.koin.core.context.GlobalContext
import qualifiers.ScopeQualifier

interface KoinComponent

inline fun <reified T : Any> KoinComponent.get(qualifier: ScopeQualifier? = null): T =
  GlobalContext.get().get<T>(qualifier)

inline fun <reified T : Any> KoinComponent.inject(qualifier: ScopeQualifier? = null): Lazy<T> =
  lazy { GlobalContext.get().get<T>(qualifier) }

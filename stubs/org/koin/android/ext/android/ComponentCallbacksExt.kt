// Stands in for Koin's Android inject() on components (services, receivers) under its real name:
// a lazy lookup in the container that App started.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import qualifiers.ScopeQualifier

inline fun <reified T : Any> ComponentCallbacks.inject(qualifier: ScopeQualifier? = null): Lazy<T> =
  lazy { GlobalContext.get().get<T>(qualifier) }

// Stands in for Koin's GlobalContext under its real name: the container that App started
// (dicontext.AppKoinContext).
package org.koin.core.context

import dilookup.KoinLookup
import org.koin.core.Koin

object GlobalContext {

  fun get(): Koin = Koin(KoinLookup.koin())
}

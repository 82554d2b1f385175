package org.koin.core.context

import dilookup.KoinLookup
import org.koin.core.Koin

/** Stands in for Koin's `GlobalContext` (GUIDE decision 10): the container that App started. */
object GlobalContext {
    fun get(): Koin = Koin(KoinLookup.koin())
}

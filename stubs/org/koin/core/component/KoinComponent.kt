package org.koin.core.component

import dilookup.KoinLookup
import org.koin.core.Koin
import qualifiers.ScopeQualifier

/**
 * Stands in for Koin's `KoinComponent`, `get` and `inject` (GUIDE decision 10): they resolve from
 * the container that App starts (`dicontext.AppKoinContext`).
 */
interface KoinComponent {
    fun getKoin(): Koin = Koin(KoinLookup.koin())

    /** getKoin under its compiled name, as the renamed Koin type a4.a0_2. */
    fun e(): a4.a0_2 = a4.a0_2(KoinLookup.koin())
}

inline fun <reified T : Any> KoinComponent.get(qualifier: ScopeQualifier? = null): T = getKoin().get(qualifier)

inline fun <reified T : Any> KoinComponent.inject(qualifier: ScopeQualifier? = null): Lazy<T> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<T>(qualifier) }

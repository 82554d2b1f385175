// Koin's ScopeRegistry under its renamed name ku.a_2, a thin name over the app container's
// registry.ScopeRegistry: d is its root scope (GUIDE decision 10).
package ku

import registry.ScopeRegistry

class a_2(@JvmField val registry: ScopeRegistry) {
    @JvmField
    val d: mu.a_2 = registry.rootScope
}

// Stands in for role 7 (the app's preferences store) of the first commit's merged class
// app/inject/ServiceResolver.kt (GUIDE decision 11) until that class comes in: its other roles
// resolve through renamed Koin names (app.di.KoinContext, AppContainer.getContainer()) that no class holds yet.
package app.inject

import app.appodeal.AppodealProviderService
import dilookup.KoinLookup
import org.koin.core.component.KoinComponent

// Lazily resolves one dependency from the global container, chosen by idx.
class ServiceResolver(kc: KoinComponent, val idx: Int) : () -> Any {
    override fun invoke(): Any = when (idx) {
        7 -> KoinLookup.koin().scopeRegistry.rootScope.get(AppodealProviderService::class, null)
        else -> throw IllegalArgumentException("Role $idx of ServiceResolver is not in the build")
    }
}

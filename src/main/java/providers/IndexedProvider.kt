package providers

import connection.ConnectionApiImpl
import injectparams.DefinitionParameters
import scopes.ScopeInstance

/** The definition bodies of the connection module by index: 0 builds its [ConnectionApiImpl]. */
class IndexedProvider(@JvmField val index: Int) : (ScopeInstance, DefinitionParameters) -> Any? {
    override fun invoke(scope: ScopeInstance, parameters: DefinitionParameters): Any? = ConnectionApiImpl()
}

package app.dispatch2

import app.inject.ConnectionSessionManager
import connection.ConnectionHelper
import injectparams.DefinitionParameters
import scopes.ScopeInstance

/**
 * The definition bodies of the connection module (`CaseDispatcher` kind 14) by kind: 28 builds the
 * connection session manager, 29 the [ConnectionHelper].
 */
class FactoryDispatcher(@JvmField val kind: Int) : (ScopeInstance, DefinitionParameters) -> Any? {
    override fun invoke(scope: ScopeInstance, parameters: DefinitionParameters): Any? =
        if (kind == 28) ConnectionSessionManager() else ConnectionHelper()
}

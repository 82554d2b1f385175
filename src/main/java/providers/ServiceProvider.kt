package providers

import injectparams.DefinitionParameters
import scopes.ScopeInstance
import session.SessionService

/** The definition bodies of the connection module by kind: 0 builds its [SessionService]. */
class ServiceProvider(marker: Byte, @JvmField val kind: Int) : (ScopeInstance, DefinitionParameters) -> Any? {
    override fun invoke(scope: ScopeInstance, parameters: DefinitionParameters): Any? = SessionService()
}

package app.modules

import app.bootstrap.AppContext
import com.vv.common.data.db.CommonDb
import injectparams.DefinitionParameters
import scopes.ScopeInstance

/**
 * The definitions that `app.setup.ModuleSetup` registers as `ModuleDefinitions(kind)` (the first
 * commit lacks this class): 0 the log DAO of the app's database, 1 the app's coroutine scope.
 */
class ModuleDefinitions(private val kind: Int) : Function2<ScopeInstance, DefinitionParameters, Any> {
    override fun invoke(scope: ScopeInstance, parameters: DefinitionParameters): Any = when (kind) {
        0 -> scope.get(CommonDb::class, null).getLitDao()
        else -> AppContext.appScope
    }
}

package app.init

import com.vv.common.init.InitManagerState
import kotlinx.coroutines.flow.StateFlow

/**
 * The init manager (ads6.AdInitObserver, bound under this type by the app's modules): runs the
 * app's initialisation and tells its state.
 */
interface ModuleHandler {
    val stateFlow: StateFlow<InitManagerState>

    suspend fun initialize()
}

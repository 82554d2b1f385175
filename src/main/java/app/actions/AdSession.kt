package app.actions

import kotlinx.coroutines.flow.Flow

/** A session whose state publishes its updates (SuspendTaskLambda job 1 collects them). */
class AdSession(@JvmField val state: State) {
    class State(@JvmField val updates: Flow<Any?>)
}

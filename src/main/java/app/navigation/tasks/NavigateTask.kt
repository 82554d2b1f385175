package app.navigation.tasks

import app.filter.Navigator
import kotlin.coroutines.Continuation

/** The suspend lambda (kind 2) that leaves the current screen. */
class NavigateTask(private val navigator: Navigator, completion: Continuation<*>?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        navigator.pop()
        return Unit
    }
}

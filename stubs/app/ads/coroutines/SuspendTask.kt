// A renamed merged suspend lambda of the Appodeal SDK (not in the first commit) with the body that
// BreadcrumbDispatcher launches (kind 17): the breadcrumb that the block makes is added to the
// list that the dispatcher's scope (AdBridge kind 15) keeps.
package app.ads.coroutines

import app.ads.bridge.AdBridge
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

class SuspendTask(private val scope: AdBridge, private val block: Function0<*>, completion: Continuation<*>?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val breadcrumbs = scope.secondary as MutableStateFlow<List<Any?>>
        val breadcrumb = block.invoke()
        breadcrumbs.value = breadcrumbs.value + breadcrumb
        return Unit
    }
}

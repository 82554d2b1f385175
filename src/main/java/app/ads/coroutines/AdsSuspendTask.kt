package app.ads.coroutines

import app.home.EventSink
import kotlin.coroutines.Continuation

/**
 * The home model's suspend lambda that the first commit names and lacks: DispatchingTask kind 27
 * launches its index 17 on the model's scope with the result of an ads call, which the model logs.
 * It is launched as a Function2 (the scope and the continuation).
 */
class AdsSuspendTask(val model: Any?, val result: Any?, val continuation: Continuation<*>?, val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (model as EventSink).let { EventSink.logger.debug("Ads result [$index]: $result") }
        return Unit
    }
}

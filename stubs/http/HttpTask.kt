package http

/*
 * Stands in for an ad SDK's HTTP request task: the request, the executor and runnable it is
 * scheduled with, and the callback told of a failure.
 */

import exec.TaskExecutor
import io.bidmachine.f1_2
import omid.CallbackHolder

class HttpTask(
  @JvmField val url: String,
  @JvmField val method: HttpMethod,
  @JvmField val headers: HashMap<*, *>,
  @JvmField val params: HashMap<*, *>,
  @JvmField val body: String?,
  @JvmField val callback: CallbackHolder?,
) {
  @JvmField var executor: TaskExecutor? = null
  @JvmField var runnable: Runnable? = null
  @JvmField var responseCode = 0

  companion object {
    @JvmField val DEFAULT_EXECUTOR: TaskExecutor = f1_2()
  }
}

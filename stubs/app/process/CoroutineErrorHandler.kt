// Holds kind 0 of the first commit's app/process/CoroutineErrorHandler (src/pending: its kind 2
// names the ad SDK's renamed logger ra.u4_2 and its App-scope kind reads ads.storage.SecureStorage,
// neither built yet) under the class's name: the management socket's scope logs a command's
// failure and goes on. It goes when that class comes in.
package app.process

import app.background.ManagementClient
import app.logging.LogLevel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

public class CoroutineErrorHandler(owner: ManagementSocket) :
  AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    val logger = ManagementClient.logger
    if (logger.config.minSeverity <= LogLevel.Warn) {
      logger.log(LogLevel.Warn, logger.tag, "Exception in commands handler", exception)
    }
  }
}

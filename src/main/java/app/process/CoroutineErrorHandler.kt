/*
 * A coroutine exception handler whose behaviour is chosen by kind. Kind 0 logs a warning through
 * ManagementClient's logger. Kind 1 ignores the exception. Kind 2 passes a formatted message on.
 * Any other kind logs an error through AppContext's logger, then rethrows unless a stored flag
 * says otherwise.
 */
package app.process

import app.background.ManagementClient
import app.logging.LogConfig as j
import app.logging.LogLevel as m_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ads.storage.SecureStorage
import app.bootstrap.AppContext

public class CoroutineErrorHandler(
  key: CoroutineContext.Key<*>,
  private val kind: Int,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  /**
   * Registering under the CoroutineExceptionHandler key is what lets coroutines in the owner's
   * scope find this handler. Kind 0 only logs.
   */
  public constructor(owner: ManagementSocket) : this(CoroutineExceptionHandler, 0)

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    when (kind) {
      0 -> {
        /* Exceptions thrown by commands are only logged */
        val logger = ManagementClient.logger
        val tag = logger.tag
        if ((logger.config as j).minSeverity <= m_2.Warn) {
          logger.log(m_2.Warn, tag, "Exception in commands handler", exception)
        }
      }
      1 -> {}
      2 -> ra.u4_2.a("Visibility check ran into a problem: $exception", null)
      else -> {
        val logger = AppContext.logger
        val message = "Unhandled exception occurred in App scope: '" + exception.message + "'"
        val tag = logger.tag
        if ((logger.config as j).minSeverity <= m_2.Error) {
          logger.log(m_2.Error, tag, message, exception)
        }
        /* Rethrow unless the flag is set to a non-true value */
        val value = SecureStorage.instance.readValue(SecureStorage.keySpin, true.toString(), false)
        // A missing or blank stored value means rethrow. Otherwise only "true", in any case,
        // rethrows, so "false" or "no" swallows the exception after it has been logged.
        val rethrow = if (value != null && !value.isBlank()) value.toBoolean() else true
        if (rethrow) {
          throw exception
        }
      }
    }
  }
}

package calls

/*
 * Stands in for app.tasks.DispatchingTask (src/pending), the merged Function0 whose kind 16 is
 * Koin's single-instance creation; that file waits for the pending app/tasks/FetchAction (its
 * kind 28). Kind 16, the only kind built: the factory's instance is made once, from its definition's
 * function, and kept; a failure is logged and rethrown wrapped.
 */

import definitions.Definition
import errors.DefinitionException
import injectparams.DefinitionParameters
import instance.DefinitionFactory
import logging.LogLevel
import resolution.ResolutionContext

class DeferredCall(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {
  override fun invoke(): Any? {
    val factory = first as DefinitionFactory
    val context = second as ResolutionContext
    if (factory.value == null) {
      val definition: Definition = factory.definition
      context.logger.logDebug("| (+) '$definition'")
      try {
        factory.value = definition.factory(context.scope, context.parameters ?: DefinitionParameters())
      } catch (e: Exception) {
        context.logger.logIfEnabled(LogLevel.ERROR, "* Instance creation error : could not create instance for '$definition': $e")
        throw DefinitionException("Could not create instance for '$definition'", e)
      }
    }
    return Unit
  }
}

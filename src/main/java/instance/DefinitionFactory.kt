package instance

import app.tasks.DispatchingTask
import definitions.Definition
import resolution.ResolutionContext

/**
 * Makes the one instance of a singleton definition (Koin's SingleInstanceFactory): the first get
 * creates it, and every later get returns the same instance.
 */
class DefinitionFactory(@JvmField val definition: Definition) : FactoryType() {
  @JvmField var value: Any? = null

  fun get(context: ResolutionContext): Any? {
    synchronized(this) {
      DispatchingTask(16, this, context).invoke()
    }
    return value
  }
}

package diapp

import android.app.Application
import android.content.Context
import app.ads.wrapper.ViewHolderState
import app.di.dsl.DefinitionBindings
import definitions.Definition
import definitions.DefinitionBinding
import definitions.DefinitionKind
import instance.DefinitionFactory
import modules.ModuleSpec
import registry.ScopeRegistry

/**
 * Starts a dependency container (Koin's KoinApplication): koin is the container, modules loads
 * module lists into it.
 */
class KoinAppBuilder {
  val koin = ViewHolderState(KOIN_KIND)

  /** Registers the modules and the ones they include; a later definition overrides an earlier one. */
  fun modules(modules: List<ModuleSpec>): KoinAppBuilder {
    koin.registerModules(modules, true)
    return this
  }

  fun modules(vararg modules: ModuleSpec): KoinAppBuilder = modules(modules.toList())

  /** Declares the Android context as a singleton, also as the Application when it is one. */
  fun androidContext(context: Context): KoinAppBuilder {
    val module = ModuleSpec()
    val factory = DefinitionFactory(Definition(ScopeRegistry.rootQualifier, Context::class, null, { _, _ -> context }, DefinitionKind.Singleton))
    module.register(factory)
    if (context is Application) {
      DefinitionBindings.bind(DefinitionBinding(module, factory), Application::class)
    }
    return modules(module)
  }

  companion object {
    /** The ViewHolderState kind of the container role; no other role is built with it. */
    const val KOIN_KIND = 2
  }
}

package app.di.dsl

import definitions.Definition
import definitions.DefinitionBinding
import kotlin.reflect.KClass

object DefinitionBindings {

  /**
   * Indexes the binding's factory under clazz as well, so a lookup of clazz gets the same instance
   * (Koin's bind).
   */
  @JvmStatic
  fun bind(binding: DefinitionBinding, clazz: KClass<*>): DefinitionBinding {
    val definition = binding.factory.definition
    binding.module.mappings[Definition.indexKey(clazz, definition.qualifier, definition.scopeQualifier)] = binding.factory
    return binding
  }
}

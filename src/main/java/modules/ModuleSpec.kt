package modules

import definitions.Definition
import instance.DefinitionFactory
import qualifiers.ScopeQualifier

/**
 * A module of definitions (Koin's Module): the factories indexed by key, the ones to create at
 * start, the modules it includes and the scope qualifiers it declares. With createdAtStart, every
 * factory registered is also created at start.
 */
class ModuleSpec(@JvmField val createdAtStart: Boolean = false) {
  @JvmField val mappings = LinkedHashMap<String, DefinitionFactory>()
  @JvmField val eagerFactories = LinkedHashSet<DefinitionFactory>()
  @JvmField val includedModules = ArrayList<ModuleSpec>()
  @JvmField val scopeQualifiers = LinkedHashSet<ScopeQualifier>()

  /** Indexes the factory under its definition's type, qualifier and scope. */
  fun register(factory: DefinitionFactory) {
    val definition = factory.definition
    mappings[Definition.indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier)] = factory
    if (createdAtStart) {
      eagerFactories.add(factory)
    }
  }
}

package definitions

import instance.DefinitionFactory
import modules.ModuleSpec

/**
 * A factory together with the module that holds it (Koin's KoinDefinition), so that it can be
 * bound to further types.
 */
class DefinitionBinding(@JvmField val module: ModuleSpec, @JvmField val factory: DefinitionFactory)

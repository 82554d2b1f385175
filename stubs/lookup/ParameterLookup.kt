// Stands in for kotlin-reflect's getAnnotationParameterByName (renamed lookup.ParameterLookup):
// an annotation class's parameter of that name.
package lookup

import descriptors.ClassDescriptor
import names.Name

object ParameterLookup {
    class Parameter(@JvmField val name: Name, @JvmField val type: Any?)

    @JvmStatic
    fun find(name: Name, descriptor: ClassDescriptor): Parameter? =
        descriptor.parameters.firstOrNull { it.name == name }
}

// Stands in for kotlin-reflect's ClassDescriptor (renamed descriptors.ClassDescriptor): here,
// an annotation class with its parameters.
package descriptors

import lookup.ParameterLookup

interface ClassDescriptor {
    val parameters: List<ParameterLookup.Parameter>
}

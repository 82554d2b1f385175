package typeresolve

/**
 * Stands in for kotlin-reflect's type parameter resolver.
 */
class TypeParamResolver

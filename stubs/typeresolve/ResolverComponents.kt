package typeresolve

/**
 * Stands in for kotlin-reflect's java resolver components.
 */
class ResolverComponents

// kotlin-reflect's SupertypesPolicy: how a supertype is read for a subtype; here the
// substitution of the subtype's constructor parameters by its arguments.
package checker

class SupertypePolicy(val substitution: Map<descriptors.TypeParameterDescriptor, types.TypeProjection>)

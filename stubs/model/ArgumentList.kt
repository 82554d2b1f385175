// kotlin-reflect's type-system ArgumentList: a list of type arguments on its own.
package model

class ArgumentList(initialCapacity: Int = 0) : ArrayList<types.TypeProjection>(initialCapacity), ArgumentListMarker

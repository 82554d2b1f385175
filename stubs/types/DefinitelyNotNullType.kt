// kotlin-reflect's DefinitelyNotNullType: T & Any over its original type.
package types

class DefinitelyNotNullType(@JvmField val original: SimpleType) :
    SimpleType(original.constructor, original.arguments, false), special.SpecialType

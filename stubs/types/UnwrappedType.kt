// kotlin-reflect's UnwrappedType: a simple or a flexible type.
package types

abstract class UnwrappedType : KotlinType()

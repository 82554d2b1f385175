// kotlin-reflect's KotlinTypeChecker.TypeConstructorEquality: extra equalities of type
// constructors.
package checker

fun interface TypeConstructorEquality {
    fun areEqual(a: types.TypeConstructor, b: types.TypeConstructor): Boolean
}

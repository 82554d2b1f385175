// kotlin-reflect's Annotations under its renamed name eq.h_2: the annotations that a declaration
// or a type carries.
package eq

class h_2(private val annotations: List<Any> = emptyList()) : Iterable<Any> {
    override fun iterator(): Iterator<Any> = annotations.iterator()
}

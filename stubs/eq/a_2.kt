// kotlin-reflect's Annotated under its renamed name eq.a_2: what carries annotations.
package eq

interface a_2 {
    fun getAnnotations(): h_2
}

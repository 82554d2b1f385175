// Stand-in for Media3's Consumer under its renamed name.
package functions

fun interface ValueConsumer<T> {
    fun accept(value: T)
}

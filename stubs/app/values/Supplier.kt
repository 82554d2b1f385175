// A renamed library producer (app.values.Supplier): get() makes the value it stands for.
package app.values

fun interface Supplier {
    fun get(): Any?
}

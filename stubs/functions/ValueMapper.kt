// Stand-in for a library's one-argument function (com.applovin's or Guava's Function) under its
// renamed name.
package functions

fun interface ValueMapper {
    fun apply(value: Any?): Any?
}

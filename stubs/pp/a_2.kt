// Stands in for a renamed state holder, pp.a_2: s makes one from up to four parts (none may be given).
package pp

class a_2(@JvmField val parts: List<Any?>) {
    companion object {
        @JvmStatic
        fun s(a: Any?, b: Any?, c: Any?, d: Any?): a_2 = a_2(listOf(a, b, c, d))
    }
}

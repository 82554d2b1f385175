// Compose foundation's LazyGridScope implementation under its renamed name i0.i_2: b its intervals
// (a adds a run of [count] items), d the default span, f item(key, content) in compiled form. The
// stand-in's grid (fu.a_2) composes every item in order.
package i0

class i_2 {
    /** The grid's items in order: each is its count and its content. */
    class Intervals {
        val runs = ArrayList<Pair<Int, f_2>>()

        fun a(count: Int, interval: f_2) {
            runs.add(count to interval)
        }
    }

    @JvmField
    val b = Intervals()

    companion object {
        @JvmField
        val d: Any? = null

        /** A single item: its content is called with the item scope, the composer and its flags. */
        @JvmStatic
        fun f(scope: i_2, key: Any?, content: o1.c_2) {
            scope.b.a(1, f_2({ _: Any? -> key }, d, null, o1.c_2(0, SingleItem(content), true)))
        }
    }

    private class SingleItem(val content: o1.c_2) : Function4<Any?, Any?, Any?, Any?, Any?> {
        override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? = content.invoke(scope, composer, changed)
    }
}

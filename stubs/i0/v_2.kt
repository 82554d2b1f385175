// Stands in for a Compose lazy layout state under its renamed name i0.v_2 (not served): the value
// `a` that the nested prefetch of app.host.ConnectionAction (mode 1) reads; as LazyGridState, the
// index of the first item shown (what a scroll to an item sets).
package i0

class v_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var firstVisibleItemIndex: Int = 0
}

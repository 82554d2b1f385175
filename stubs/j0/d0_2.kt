// Stands in for Compose's nested prefetch scope of lazy layouts under its renamed name j0.d0_2
// (not served): `a` is the number of items to prefetch (-1: the default), a(index) schedules one.
package j0

class d0_2 {
    @JvmField
    var a: Int = -1

    val scheduled = ArrayList<Int>()

    fun a(index: Int) {
        scheduled += index
    }
}

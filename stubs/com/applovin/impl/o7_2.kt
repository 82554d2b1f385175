// Stands in for an AppLovin SDK internal under its renamed name o7_2: b compares two p7_2 entries by order.
package com.applovin.impl

object o7_2 {
    @JvmStatic
    fun b(left: p7_2, right: p7_2): Int = Integer.compare(left.order, right.order)
}

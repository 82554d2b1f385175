// Stands in for a renamed collections helper, g9.a_2: F an unmodifiable copy of a list.
package g9

import java.util.Collections

object a_2 {
    @JvmStatic
    fun F(list: List<Any?>): MutableList<Any?> = Collections.unmodifiableList(ArrayList(list))
}

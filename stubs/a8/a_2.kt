// Stands in for a renamed id factory, a8.a_2: l makes a new random id (the argument is the
// compiled null-check message of the id's toString).
package a8

import java.util.UUID

object a_2 {
    @JvmStatic
    fun l(message: String): String = UUID.randomUUID().toString()
}

// Stands in for a renamed action type of the home's hero block under the name zd.d_2.
package zd

fun interface d_2 {
    fun a()
}

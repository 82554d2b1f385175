// kotlin-reflect's Check (a rule on a function descriptor with its description) under its renamed
// name zr.e_2.
package zr

interface e_2 {
    val description: String

    fun b(target: oq.f_2): Boolean
}

// Kotlin's generated toString step (its last four parts) under the renamed name that compiled-form code uses.
package strings

object StringConcat {
    @JvmStatic
    fun finish(builder: StringBuilder, a: String, b: String, c: String, d: String): String = builder.append(a).append(b).append(c).append(d).toString()
}

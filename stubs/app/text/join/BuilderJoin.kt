// Kotlin's generated toString step under the renamed name that compiled-form code uses.
package app.text.join

object BuilderJoin {
    @JvmStatic
    fun join(builder: StringBuilder, a: String, b: String, c: String, d: String): String = builder.append(a).append(b).append(c).append(d).toString()
}

// Kotlin's generated toString step under the renamed name that compiled-form code uses.
package app.text.finish

object BuilderFinish {
    @JvmStatic
    fun finish(a: String, b: String, builder: StringBuilder): String = builder.append(a).append(b).toString()
}

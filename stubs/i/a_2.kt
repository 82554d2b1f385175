// Stands in for the compiled class-literal helper under the renamed name i.a_2: o names an ad SDK's
// class by its name; an SDK that is not here gives a class that no activity is.
package i

object a_2 {
    private class Absent

    @JvmStatic
    fun o(name: String): Class<*> = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        Absent::class.java
    }
}

// kotlin-reflect's JvmTypeFactory instance under its renamed name cs.c_2.b.
package cs

class c_2 private constructor() {
    companion object {
        @JvmField
        val b = c_2()
    }
}

// kotlin-reflect's TypeMappingMode under its renamed name codegen.metadata.u_2 (k the default mode).
package codegen.metadata

class u_2 private constructor() {
    companion object {
        @JvmField
        val k = u_2()
    }
}

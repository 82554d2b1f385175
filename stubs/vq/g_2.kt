// kotlin-reflect's TypeMappingConfigurationImpl under its renamed name vq.g_2 (d the instance).
package vq

class g_2 private constructor() {
    companion object {
        @JvmField
        val d = g_2()
    }
}

// An ad SDK's settings under its renamed name ad.measurement.u8_2 (not in the first commit):
// a(key) the setting of that name, if the SDK has one (g its value); none is set here.
package ad.measurement

class u8_2(private val values: Map<String, Any?> = emptyMap()) {
    fun a(key: String): Setting? = if (values.containsKey(key)) Setting(values[key]) else null

    class Setting(private val value: Any?) {
        fun g(): Any? = value
    }
}

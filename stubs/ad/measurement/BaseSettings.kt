// An ad SDK's settings store under the renamed name ad.measurement.BaseSettings: values by key.
package ad.measurement

open class BaseSettings {
    @JvmField
    val values: MutableMap<String, Any?> = LinkedHashMap()

    fun store(key: String, value: app.errors.AppError) {
        values[key] = value
    }
}

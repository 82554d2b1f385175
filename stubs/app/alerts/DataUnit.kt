// A data size unit under the renamed name app.alerts.DataUnit (bytes and mebibytes): convert gives
// an amount of this unit in another, truncated.
package app.alerts

enum class DataUnit(private val bytes: Long) {
    BYTE(1L),
    MiB(1024L * 1024L);

    fun convert(amount: Long, unit: DataUnit): Long = amount * bytes / unit.bytes
}

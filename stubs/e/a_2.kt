// A renamed Compose activity-result holder e.a_2: the launcher a, else the pending sink b.
package e

class a_2 {
    @JvmField
    var a: Sink? = null

    @JvmField
    var b: Sink? = null

    fun interface Sink {
        fun a(value: Any?)
    }
}

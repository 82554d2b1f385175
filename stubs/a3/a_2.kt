// Compose foundation's click counter of a text field's mouse selection under its renamed name
// a3.a_2: c the clicks so far, d the ViewConfiguration, e the previous down (a PointerInputChange).
package a3

class a_2(@JvmField val d: Any?) {
    @JvmField var c: Int = 0
    @JvmField var e: Any? = null
}

// Compose animation's animated float state under its renamed name x.e1_2.
package x

class e1_2(@JvmField var value: Float) : g1.q2_2 {
    override fun getValue(): Any? = value
}

// protobuf-lite's GeneratedExtension under its renamed name dr.o_2: d its field descriptor (d:
// repeated or not), a the conversion of a stored element to the extension's type.
package dr

class o_2<M : m_2<M>, T>(@JvmField val d: Descriptor, @JvmField val containingType: Class<*>) {
    class Descriptor(@JvmField val number: Int, @JvmField val d: Boolean)

    fun a(value: Any?): Any? = value
}

// protobuf-lite's ExtendableMessage under its renamed name dr.m_2: its extensions (b.a, keyed by
// descriptor), the check that an extension extends this type (o), has (l) and get (j).
package dr

abstract class m_2<M : m_2<M>> {
    class FieldSet {
        @JvmField val a: MutableMap<o_2.Descriptor, Any?> = HashMap()
    }

    @JvmField val b = FieldSet()

    fun o(extension: o_2<M, *>) {
        require(extension.containingType.isInstance(this)) { "This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings." }
    }

    fun l(extension: o_2<M, *>): Boolean {
        o(extension)
        return b.a.containsKey(extension.d)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> j(extension: o_2<M, T>): T {
        o(extension)
        return extension.a(b.a[extension.d]) as T
    }
}

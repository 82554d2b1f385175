// Media3's TtmlStyle under its renamed name w7.f_2: a style's set attributes; a (chain) takes
// from another style each attribute that this one leaves unset.
package w7

class f_2 {
    @JvmField
    val attributes = LinkedHashMap<String, Any>()

    fun a(ancestor: f_2?): f_2 {
        ancestor?.attributes?.forEach { (name, value) -> attributes.putIfAbsent(name, value) }
        return this
    }
}

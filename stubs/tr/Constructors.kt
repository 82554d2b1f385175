// kotlin-reflect's TypeAttributes (h0_2, d the empty set) and a classifier's type constructor as
// KClassifiers.createType reads it (l0_2, its parameters) under their renamed names.
package tr

class h0_2 {
    companion object {
        @JvmField
        val d = h0_2()
    }
}

class l0_2(@JvmField val constructor: TypeConstructor) {
    val parameters: List<dq.u0_2> get() = constructor.getParameters()
}

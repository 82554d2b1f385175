package descriptors

/**
 * Stands in for a kotlin-reflect descriptor that holds member descriptors and resolves to its
 * own value.
 */
interface Descriptor {
    fun getMembers(): Collection<Descriptor>

    fun resolve(): Any?
}

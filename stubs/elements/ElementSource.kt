package elements

/**
 * Stands in for a kotlin-reflect element that may hold member elements.
 */
interface ElementSource {
    fun getMembers(): Collection<*>?
}

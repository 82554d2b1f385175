// Stands in for kotlin-reflect's NameResolver (renamed metadata.NameResolver): a string table.
package metadata

interface NameResolver {
    fun getString(index: Int): String
}

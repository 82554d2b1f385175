// Stands in for Compose's composition trace source (the path of groups to a slot) under its
// renamed name.
package slots

interface SlotPathProvider {
    fun path(group: Int?): List<Any?>
}

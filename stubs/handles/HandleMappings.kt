// The compiled when-mapping over Compose's selection Handle under the renamed name
// handles.HandleMappings: Cursor 1, SelectionStart 2, SelectionEnd 3.
package handles

object HandleMappings {
    @JvmField
    val ordinals: IntArray = intArrayOf(1, 2, 3)
}

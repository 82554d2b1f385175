// kotlin-stdlib's empty collections under the renamed name collect.Empties: LIST the empty list.
package collect

object Empties {
    @JvmField
    val LIST: List<Any?> = emptyList()
}

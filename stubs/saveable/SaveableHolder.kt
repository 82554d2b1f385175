// Compose's SaveableStateHolder state under the renamed name saveable.SaveableHolder: the saved
// states by key, and the registries by key in an open-addressing map (androidx.collection's
// ScatterMap layout: keys, values, and metadata with one byte per slot, under 128 when taken).
package saveable

class SaveableHolder(@JvmField val savedStates: MutableMap<Any?, Any?>, @JvmField val registries: Registries) {
    class Registries(capacity: Int) {
        @JvmField
        val keys = arrayOfNulls<Any?>(capacity)

        @JvmField
        val values = arrayOfNulls<Any?>(capacity)

        @JvmField
        val metadata = LongArray(capacity / 8 + 1) { -0x7f7f7f7f7f7f7f80L }

        /** Puts an entry in the first free slot. */
        fun put(key: Any?, value: RegistryEntry) {
            val slot = keys.indices.first { metadata[it shr 3] shr ((it and 7) * 8) and 0xffL == 0x80L }
            keys[slot] = key
            values[slot] = value
            val shift = (slot and 7) * 8
            metadata[slot shr 3] = metadata[slot shr 3] and (0xffL shl shift).inv()
        }
    }
}

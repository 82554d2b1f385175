// Stands in for Compose's Offset (two floats packed in a Long) under the renamed name that
// app/background/TaskCoroutine (its last kind) animates to.
package geometry

@JvmInline
value class PackedValue(val packedValue: Long)

// Compose's ContentDrawScope under the renamed name nodes.DrawContext: its draw size and layout direction.
package nodes

class DrawScopeSize(private val packedSize: Long) {
    fun size(): Long = packedSize
}

class DrawContext(@JvmField val drawScope: DrawScopeSize, @JvmField val layoutDirection: Any?)

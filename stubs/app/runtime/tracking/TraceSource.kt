// Compose runtime's composition trace source under the renamed name app.runtime.tracking.TraceSource:
// its source frames, from an offset on.
package app.runtime.tracking

class TraceSource(private val frames: List<Any?>) {
    fun framesFrom(offset: Int?): List<Any?> = if (offset == null) frames else frames.drop(offset.coerceAtMost(frames.size))
}

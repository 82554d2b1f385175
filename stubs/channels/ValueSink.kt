// kotlinx.coroutines' SendChannel (trySend) under the renamed name channels.ValueSink.
package channels

interface ValueSink {
    fun offer(value: Any?): Any?
}

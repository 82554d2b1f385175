package consumers

/**
 * Stands in for a renamed Consumer.
 */
fun interface ValueConsumer {
    fun accept(t: Any?)
}

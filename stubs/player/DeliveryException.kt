// Stand-in for Media3's ExoPlaybackException as the message delivery throws it (Media3 is not
// served).
package player

class DeliveryException(message: String? = null) : Exception(message)

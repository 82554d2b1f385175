// kotlinx.serialization's SerializationException under the renamed name serialerrors.SerializationFailure.
package serialerrors

class SerializationFailure(message: String) : IllegalArgumentException(message)

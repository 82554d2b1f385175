package converters

import encrypted.EncryptedString
import flowstate.FlowState

/** The database's type converters as its generated queries call them: a text column as an EncryptedString (FlowState's converter). */
object Converters {
    private val flowState = FlowState()

    fun decodeValue(value: String): EncryptedString = flowState.toEncrypted(value)
}

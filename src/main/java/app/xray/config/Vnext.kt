/*
 * Serializable server entry with address, port defaulting to 443, and a user list.
 */
package app.xray.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class Vnext(
    val address : String = "",
    val port : Int = 443,
    val users : List<User> = emptyList()
){
    companion object {
        /**
         * One slot per property position; only users, at index 2, has a lazily built list
         * serializer, created with PUBLICATION mode so concurrent first calls keep a single
         * result.
         */
        val childSerializers = arrayOf(null, null, lazy(mode = LazyThreadSafetyMode.PUBLICATION, {
            ListSerializer(User.serializer())
        }))
    }

}

// Stands in for BidMachine's renamed struct helper (not served): an ad's params as a protobuf Struct
// builder; numbers and booleans keep their kind, anything else goes as its text.
package core

import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value

object StructUtils {
    @JvmStatic
    fun toStructBuilder(params: Map<String, Any?>): Struct.Builder {
        val builder = Struct.newBuilder()
        for ((key, value) in params) {
            val item = Value.newBuilder()
            when (value) {
                is Number -> item.setNumberValue(value.toDouble())
                is Boolean -> item.setBoolValue(value)
                else -> item.setStringValue(value.toString())
            }
            builder.putFields(key, item.build())
        }
        return builder
    }
}

// Stands in for protobuf's MessageLite under its renamed name: a message writes itself out.
package proto

import cursor.BoundaryCursor

interface ProtoMessage {
    fun writeTo(output: BoundaryCursor)
}

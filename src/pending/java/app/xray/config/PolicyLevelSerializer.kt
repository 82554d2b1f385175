/*
 * Maps Level2 to seven optional elements: four nullable Ints, two nullable Booleans and a nullable
 * Int bufferSize. Decoding reads the elements in any order into locals and sets bit i for each
 * element i seen. It then passes the mask and all seven values to Level2's bitmask constructor.
 * Encoding writes an element only when it is non-null or the format encodes defaults, so a Level2
 * with all nulls becomes an empty object.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/* Якщо додаються нові поля в клас Level,
обов’язково потрібно:
описати їх у descriptor,
додати у childSerializers
читати в deserialize
*/
@OptIn(InternalSerializationApi::class)
object PolicyLevelSerializer : GeneratedSerializer<Level2> {
    /**
     * The order of addElement calls fixes each element's index and mask bit, from handshake at bit
     * 0 through bufferSize at bit 6. Keep the serializer list and the when-branches in that same
     * order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Policy.Level", this, 7).apply {
            addElement("handshake", true)
            addElement("connIdle", true)
            addElement("uplinkOnly", true)
            addElement("downlinkOnly", true)
            addElement("statsUserUplink", true)
            addElement("statsUserDownlink", true)
            addElement("bufferSize", true)
        }

    /**
     * Types by index: Int for 0 to 3 and 6, Boolean for 4 and 5. Each is nullable, so JSON null is
     * accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Int.serializer().nullable
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Level2 = decoder.decodeStructure(descriptor) {
        // For example, {"handshake": 4, "bufferSize": null} sets bits 0 and 6, giving a mask of
        // 65.
        var localBitMask_0 = 0
        var handshake: Int? = null
        var connIdle: Int? = null
        var uplinkOnly: Int? = null
        var downlinkOnly: Int? = null
        var statsUserUplink: Boolean? = null
        var statsUserDownlink: Boolean? = null
        var bufferSize: Int? = null

        var shouldDecode_0 = true
        while (shouldDecode_0) {

            when (val i_1 = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldDecode_0 = false
                }
                0 -> {


                    // The nullable decode call leaves handshake null for an explicit null, while
                    // bit 0 still records that the element was present.
                    handshake = decodeNullableSerializableElement(
                        descriptor, 0, Int.serializer(), handshake
                    )


                    localBitMask_0 = localBitMask_0 or (1 shl 0)

                }
                1 -> {


                    connIdle = decodeNullableSerializableElement(
                        descriptor, 1, Int.serializer(), connIdle
                    )


                    localBitMask_0 = localBitMask_0 or (1 shl 1)

                }
                2 -> {


                    uplinkOnly = decodeNullableSerializableElement(
                        descriptor, 2, Int.serializer(), uplinkOnly
                    )

                    localBitMask_0 = localBitMask_0 or (1 shl 2)

                }
                3 -> {


                    downlinkOnly = decodeNullableSerializableElement(
                        descriptor, 3, Int.serializer(), downlinkOnly
                    )

                    localBitMask_0 = localBitMask_0 or (1 shl 3)

                }
                4 -> {


                    // Elements 4 and 5 use Boolean.serializer(). A number in these positions fails
                    // in the decoder rather than being converted.
                    statsUserUplink = decodeNullableSerializableElement(
                        descriptor, 4, Boolean.serializer(), statsUserUplink
                    )


                    localBitMask_0 = localBitMask_0 or (1 shl 4)
                }
                5 -> {


                    statsUserDownlink = decodeNullableSerializableElement(
                        descriptor, 5, Boolean.serializer(), statsUserDownlink
                    )


                    localBitMask_0 = localBitMask_0 or (1 shl 5)
                }
                6 -> {
                    // The only Int element after the Booleans. Its index 6 must line up with the
                    // descriptor's seventh entry.
                    bufferSize = decodeNullableSerializableElement(
                        descriptor, 6, Int.serializer(), bufferSize
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 6)
                }
                else -> throw UnknownFieldException(i_1)
            }
        }



        // The mask goes first so Level2 can tell elements that were absent apart from those given
        // as null.
        Level2(
            localBitMask_0,
            handshake,
            connIdle,
            uplinkOnly,
            downlinkOnly,
            statsUserUplink,
            statsUserDownlink,
            bufferSize
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Level2) {
        // All fields are read into locals up front. Encoding below still follows index order 0 to
        // 6.
        val bufferSize = value.bufferSize
        val statsUserDownlink = value.statsUserDownlink
        val statsUserUplink = value.statsUserUplink
        val downlinkOnly = value.downlinkOnly
        val uplinkOnly = value.uplinkOnly
        val connIdle = value.connIdle
        val handshake = value.handshake
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // When this is true, handshake is written even as null.
        val localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor, 0)
        // null counts as the default for every element, and cond0 is reassigned before each check.
        var cond0 = handshake != null
        if (localShouldEncode_0 || cond0) {


            output.encodeNullableSerializableElement(
                descriptor, 0, Int.serializer(), handshake
            )

        }
        val localShouldEncode_1 = output.shouldEncodeElementDefault(descriptor, 1)
        cond0 = connIdle != null
        if (localShouldEncode_1 || cond0) {


            output.encodeNullableSerializableElement(
                descriptor, 1, Int.serializer(), connIdle
            )

        }
        val localShouldEncode_2 = output.shouldEncodeElementDefault(descriptor, 2)
        cond0 = uplinkOnly != null
        if (localShouldEncode_2 || cond0) {


            output.encodeNullableSerializableElement(
                descriptor, 2, Int.serializer(), uplinkOnly
            )

        }
        val localShouldEncode_3 = output.shouldEncodeElementDefault(descriptor, 3)
        cond0 = downlinkOnly != null
        if (localShouldEncode_3 || cond0) {


            output.encodeNullableSerializableElement(
                descriptor, 3, Int.serializer(), downlinkOnly
            )

        }
        val localShouldEncode_4 = output.shouldEncodeElementDefault(descriptor, 4)
        cond0 = statsUserUplink != null
        // A false statsUserUplink is non-null and is written, and only null is skipped.
        if (localShouldEncode_4 || cond0) {


            output.encodeNullableSerializableElement(
                descriptor, 4, Boolean.serializer(), statsUserUplink
            )
        }
        val localShouldEncode_5 = output.shouldEncodeElementDefault(descriptor, 5)
        cond0 = statsUserDownlink != null

        if (localShouldEncode_5 || cond0) {


            output.encodeNullableSerializableElement(
                descriptor, 5, Boolean.serializer(), statsUserDownlink
            )


        }
        val localShouldEncode_6 = output.shouldEncodeElementDefault(descriptor, 6)
        cond0 = bufferSize != null

        // For example, bufferSize = 0 is written, while bufferSize = null is skipped unless
        // defaults are forced.
        if (localShouldEncode_6 || cond0) {
            output.encodeNullableSerializableElement(
                descriptor, 6, Int.serializer(), bufferSize
            )
        }

        // Closes the structure opened by beginStructure after all seven checks.
        output.endStructure(descriptor)
    }

}

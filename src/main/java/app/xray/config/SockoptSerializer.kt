/*
 * Reads and writes Sockopt by hand in the shape of a plugin-generated serializer, which is why the
 * file suppresses the visibility checks that guard the library's internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor. The descriptor fixes sixteen element names by index, and
 * childSerializers, deserialize and serialize all rely on that same index order. Deserialize
 * starts every field at zero, false or an empty string and overwrites only the fields found in the
 * input. Serialize leaves out any field that still equals that starting value unless the encoder
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SockoptSerializer : GeneratedSerializer<Sockopt> {
    /**
     * Every element is marked optional, so input may omit any key. The position of each addElement
     * call is the index the decode and encode branches use, and index 11 carries the key
     * interface.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.Sockopt", this, 16).apply { addElement("mark", true)
        addElement("tcpMaxSeg", true)
        addElement("tcpFastOpen", true)
        addElement("tproxy", true)
        addElement("domainStrategy", true)
        addElement("dialerProxy", true)
        addElement("acceptProxyProtocol", true)
        addElement("tcpKeepAliveInterval", true)
        addElement("tcpKeepAliveIdle", true)
        addElement("tcpUserTimeout", true)
        addElement("tcpCongestion", true)
        addElement("interface", true)
        addElement("v6only", true)
        addElement("tcpWindowClamp", true)
        addElement("tcpMptcp", true)
        addElement("tcpNoDelay", true) }
    
    /**
     * Entry n must be the serializer for element n: indices 0, 1, 7, 8, 9 and 13 are Int; indices
     * 2, 6, 12, 14 and 15 are Boolean; indices 3, 4, 5, 10 and 11 are String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(kotlin.Int.Companion.serializer(), kotlin.Int.Companion.serializer(), kotlin.Boolean.Companion.serializer(), kotlin.String.Companion.serializer(), kotlin.String.Companion.serializer(), kotlin.String.Companion.serializer(), kotlin.Boolean.Companion.serializer(), kotlin.Int.Companion.serializer(), kotlin.Int.Companion.serializer(), kotlin.Int.Companion.serializer(), kotlin.String.Companion.serializer(), kotlin.String.Companion.serializer(), kotlin.Boolean.Companion.serializer(), kotlin.Int.Companion.serializer(), kotlin.Boolean.Companion.serializer(), kotlin.Boolean.Companion.serializer())
    
    override fun deserialize(decoder: Decoder): Sockopt {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // These starting values match the ones serialize treats as defaults, so a missing key and
        // a key holding 0, false or an empty string give the same object.
        var mark = 0
        var tcpMaxSeg = 0
        var tcpFastOpen = false
        var tproxy = ""
        var domainStrategy = ""
        var dialerProxy = ""
        var acceptProxyProtocol = false
        var tcpKeepAliveInterval = 0
        var tcpKeepAliveIdle = 0
        var tcpUserTimeout = 0
        var tcpCongestion = ""
        var interfaceName = ""
        var v6only = false
        var tcpWindowClamp = 0
        var tcpMptcp = false
        var tcpNoDelay = false
        var reading = true
        // decodeElementIndex yields the index of each key as it is met, in input order, and
        // returns DECODE_DONE once the object ends.
        while (reading) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> mark = input.decodeIntElement(descriptor, 0)
                1 -> tcpMaxSeg = input.decodeIntElement(descriptor, 1)
                2 -> tcpFastOpen = input.decodeBooleanElement(descriptor, 2)
                3 -> tproxy = input.decodeStringElement(descriptor, 3)
                4 -> domainStrategy = input.decodeStringElement(descriptor, 4)
                5 -> dialerProxy = input.decodeStringElement(descriptor, 5)
                6 -> acceptProxyProtocol = input.decodeBooleanElement(descriptor, 6)
                7 -> tcpKeepAliveInterval = input.decodeIntElement(descriptor, 7)
                8 -> tcpKeepAliveIdle = input.decodeIntElement(descriptor, 8)
                9 -> tcpUserTimeout = input.decodeIntElement(descriptor, 9)
                10 -> tcpCongestion = input.decodeStringElement(descriptor, 10)
                11 -> interfaceName = input.decodeStringElement(descriptor, 11)
                12 -> v6only = input.decodeBooleanElement(descriptor, 12)
                13 -> tcpWindowClamp = input.decodeIntElement(descriptor, 13)
                14 -> tcpMptcp = input.decodeBooleanElement(descriptor, 14)
                15 -> tcpNoDelay = input.decodeBooleanElement(descriptor, 15)
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure must follow the loop so the decoder closes the object before the value is
        // built.
        input.endStructure(descriptor)
        // After the leading constant, the arguments follow descriptor order, so any reordering of
        // the descriptor needs the same change here.
        return Sockopt(-1, mark, tcpMaxSeg, tcpFastOpen, tproxy, domainStrategy, dialerProxy, acceptProxyProtocol, tcpKeepAliveInterval, tcpKeepAliveIdle, tcpUserTimeout, tcpCongestion, interfaceName, v6only, tcpWindowClamp, tcpMptcp, tcpNoDelay)
    }
    override fun serialize(encoder: Encoder, value: Sockopt) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Each field is written when the encoder asks for defaults or when the value differs from
        // its starting value. With Json's default settings, mark 0 is skipped and mark 5 is
        // written as 5.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.mark != 0) {
            output.encodeIntElement(descriptor, 0, value.mark)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.tcpMaxSeg != 0) {
            output.encodeIntElement(descriptor, 1, value.tcpMaxSeg)
        }
        // Unless defaults are requested, booleans are written only when true, so false never
        // appears in default output.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.tcpFastOpen) {
            output.encodeBooleanElement(descriptor, 2, value.tcpFastOpen)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.tproxy != "") {
            output.encodeStringElement(descriptor, 3, value.tproxy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.domainStrategy != "") {
            output.encodeStringElement(descriptor, 4, value.domainStrategy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.dialerProxy != "") {
            output.encodeStringElement(descriptor, 5, value.dialerProxy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.acceptProxyProtocol) {
            output.encodeBooleanElement(descriptor, 6, value.acceptProxyProtocol)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.tcpKeepAliveInterval != 0) {
            output.encodeIntElement(descriptor, 7, value.tcpKeepAliveInterval)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.tcpKeepAliveIdle != 0) {
            output.encodeIntElement(descriptor, 8, value.tcpKeepAliveIdle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.tcpUserTimeout != 0) {
            output.encodeIntElement(descriptor, 9, value.tcpUserTimeout)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.tcpCongestion != "") {
            output.encodeStringElement(descriptor, 10, value.tcpCongestion)
        }
        // interfaceX is written under the key interface, which matches index 11 in the descriptor.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.interfaceX != "") {
            output.encodeStringElement(descriptor, 11, value.interfaceX)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.v6only) {
            output.encodeBooleanElement(descriptor, 12, value.v6only)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.tcpWindowClamp != 0) {
            output.encodeIntElement(descriptor, 13, value.tcpWindowClamp)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.tcpMptcp) {
            output.encodeBooleanElement(descriptor, 14, value.tcpMptcp)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.tcpNoDelay) {
            output.encodeBooleanElement(descriptor, 15, value.tcpNoDelay)
        }
        // The structure is closed after all sixteen checks so the encoder can finish the object.
        output.endStructure(descriptor)
    }
    

}

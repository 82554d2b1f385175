/*
 * Reads and writes AppSettingsDTO with kotlinx.serialization. The descriptor fixes 26 elements,
 * and their positions are the indices used in childSerializers, deserialize and serialize; index
 * 15 is the only one whose serializer comes from AppSettingsDTO.cachedSerializers. Decoding
 * gathers each element into a local and a bit mask, then passes the mask and all the values to an
 * AppSettingsDTO constructor without checking required elements itself. Encoding always writes the
 * five required elements, and writes each optional one only when it differs from a fixed
 * comparison value or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AppSettingsDTOSerializer : GeneratedSerializer<AppSettingsDTO> {

    /**
     * Only updateTrafficInfoThresholdMegaBytes, logRecordsThresholdToSend, appsToExcludeFromVpn,
     * serversToCheckInternet and ipsToExcludeFromVpn (indices 1 and 9 to 12) are required; the
     * input may omit any of the rest.
     */
    override val descriptor: SerialDescriptor
            = PluginGeneratedSerialDescriptor("com.vv.common.data.api.dto.AppSettingsDTO", this, 26)
        .apply {
            addElement("cacheVersion", isOptional = true)
            addElement("updateTrafficInfoThresholdMegaBytes", isOptional = false)
            addElement("closeOnEmu", isOptional = true)
            addElement("closeOnVerifyInstaller", isOptional = true)
            addElement("sendLogsToServer", isOptional = true)
            addElement("sendLogErrorsOnly", isOptional = true)
            addElement("minSupportedVersion", isOptional = true)
            addElement("forceSuggestNewVersion", isOptional = true)
            addElement("excludeSelfFromVpn", isOptional = true)
            addElement("logRecordsThresholdToSend", isOptional = false)
            addElement("appsToExcludeFromVpn", isOptional = false)
            addElement("serversToCheckInternet", isOptional = false)
            addElement("ipsToExcludeFromVpn", isOptional = false)
            addElement("sendSessionIntervalMinutes", isOptional = true)
            addElement("dbd", isOptional = true)
            addElement("hth", isOptional = true)
            addElement("allowAppCrash", isOptional = true)
            addElement("vpnConnectTimeoutSeconds", isOptional = true)
            addElement("knockKnock", isOptional = true)
            addElement("classesToNotLogToFirebase", isOptional = true)
            addElement("enableProtoSelection", isOptional = true)
            addElement("enableProtoSelectionApp", isOptional = true)
            addElement("sitb", isOptional = true)
            addElement("satb", isOptional = true)
            addElement("enableProPromo", isOptional = true)
            addElement("adGuardDns", isOptional = true)
        }

    /**
     * Entry i must be the serializer for element i. Entry 15 is read from
     * AppSettingsDTO.cachedSerializers, which deserialize and serialize also use for httpHeaders,
     * so all three must stay in step.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = IntSerializer
        val longSerializer = LongSerializer
        val boolSerializer = BooleanSerializer
        val strSerializer = StringSerializer
        return arrayOf(
            intSerializer, longSerializer, boolSerializer, boolSerializer, boolSerializer, boolSerializer,
            intSerializer, boolSerializer, boolSerializer, intSerializer, strSerializer, strSerializer,
            strSerializer, intSerializer, strSerializer, AppSettingsDTO.cachedSerializers[15].value, boolSerializer, intSerializer,
            boolSerializer, strSerializer, boolSerializer, boolSerializer, boolSerializer, boolSerializer,
            boolSerializer, strSerializer
        )
    }

    /**
     * Values come in input order, not index order, so nothing in the loop may depend on one
     * element being read before another.
     */
    override fun deserialize(decoder: Decoder): AppSettingsDTO {
        val descriptor = descriptor
        val compositeInput = decoder.beginStructure(descriptor)
        // Only slot 15 of this array is read, through .value. Its cast to a List<String>
        // serializer is not checked against the element type at runtime, so that slot must hold a
        // serializer of that type.
        val lazyArr = AppSettingsDTO.cachedSerializers
        var httpHeaders: List<String>? = null
        // seen gets bit 1 shl i for each decoded index i; with 26 elements the highest bit is
        // 0x2000000, which still fits in an Int.
        var seen = 0
        // Locals start at 0, false or null and keep that value for any element the input omits;
        // only seen tells an absent element from a decoded one.
        var cacheVersion = 0
        var closeOnEmu = false
        var closeOnVerifyInstaller = false
        var sendLogsToServer = false
        var sendLogErrorsOnly = false
        var minSupportedVersion = 0
        var forceSuggestNewVersion = false
        var excludeSelfFromVpn = false
        var logRecordsThresholdToSend = 0
        var sendSessionIntervalMinutes = 0
        var allowAppCrash = false
        var vpnConnectTimeoutSeconds = 0
        var knockKnock = false
        var enableProtoSelection = false
        var enableProtoSelectionApp = false
        // Descriptor indices 14, 15, 22 and 23 decode into debugDevices, httpHeaders,
        // sendInfoToBackend and sendApplicationsToBackend, so at those indices the local names
        // differ from the serial names.
        var sendInfoToBackend = false
        var sendApplicationsToBackend = false
        var enableProPromo = false
        var updateTrafficInfoThresholdMegaBytes: Long = 0
        var appsToExcludeFromVpn: String? = null
        var serversToCheckInternet: String? = null
        var ipsToExcludeFromVpn: String? = null
        var debugDevices: String? = null
        var classesToNotLogToFirebase: String? = null
        var adGuardDns: String? = null
        var bitStartPos = true

        // -1 ends the loop; any index the descriptor does not define, whether above 25 or below
        // -1, throws UnknownFieldException.
        while (bitStartPos) {
            val index: Int = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> bitStartPos = false
                0 -> {
                    cacheVersion = compositeInput.decodeIntElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // Element 1 is the only Long, and it is read with decodeLongElement to match
                    // the LongSerializer listed for it.
                    updateTrafficInfoThresholdMegaBytes = compositeInput.decodeLongElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    closeOnEmu = compositeInput.decodeBooleanElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    closeOnVerifyInstaller = compositeInput.decodeBooleanElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    sendLogsToServer = compositeInput.decodeBooleanElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    sendLogErrorsOnly = compositeInput.decodeBooleanElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    minSupportedVersion = compositeInput.decodeIntElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    forceSuggestNewVersion = compositeInput.decodeBooleanElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    excludeSelfFromVpn = compositeInput.decodeBooleanElement(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    logRecordsThresholdToSend = compositeInput.decodeIntElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    appsToExcludeFromVpn = compositeInput.decodeStringElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    serversToCheckInternet = compositeInput.decodeStringElement(descriptor, 11)
                    seen = seen or 0x800
                }
                12 -> {
                    ipsToExcludeFromVpn = compositeInput.decodeStringElement(descriptor, 12)
                    seen = seen or 0x1000
                }
                13 -> {
                    sendSessionIntervalMinutes = compositeInput.decodeIntElement(descriptor, 13)
                    seen = seen or 0x2000
                }
                14 -> {
                    debugDevices = compositeInput.decodeStringElement(descriptor, 14)
                    seen = seen or 0x4000
                }
                15 -> {
                    // httpHeaders stays null when element 15 is absent; it is the only element
                    // decoded through a serializer object rather than a primitive decode call.
                    httpHeaders = compositeInput.decodeSerializableElement(
                        descriptor, 15, lazyArr[15].value as KSerializer<List<String>>, httpHeaders
                    )
                    seen = seen or 0x8000
                }
                16 -> {
                    allowAppCrash = compositeInput.decodeBooleanElement(descriptor, 16)
                    seen = seen or 0x10000
                }
                17 -> {
                    vpnConnectTimeoutSeconds = compositeInput.decodeIntElement(descriptor, 17)
                    seen = seen or 0x20000
                }
                18 -> {
                    knockKnock = compositeInput.decodeBooleanElement(descriptor, 18)
                    seen = seen or 0x40000
                }
                19 -> {
                    classesToNotLogToFirebase = compositeInput.decodeStringElement(descriptor, 19)
                    seen = seen or 0x80000
                }
                20 -> {
                    enableProtoSelection = compositeInput.decodeBooleanElement(descriptor, 20)
                    seen = seen or 0x100000
                }
                21 -> {
                    enableProtoSelectionApp = compositeInput.decodeBooleanElement(descriptor, 21)
                    seen = seen or 0x200000
                }
                22 -> {
                    sendInfoToBackend = compositeInput.decodeBooleanElement(descriptor, 22)
                    seen = seen or 0x400000
                }
                23 -> {
                    sendApplicationsToBackend = compositeInput.decodeBooleanElement(descriptor, 23)
                    seen = seen or 0x800000
                }
                24 -> {
                    enableProPromo = compositeInput.decodeBooleanElement(descriptor, 24)
                    seen = seen or 0x1000000
                }
                25 -> {
                    adGuardDns = compositeInput.decodeStringElement(descriptor, 25)
                    seen = seen or 0x2000000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // This method makes no missing-field check, so it calls the constructor even when required
        // elements are absent. Example: input with only indices 1 and 9 to 12 gives seen 0x1E02.
        compositeInput.endStructure(descriptor)
        // The first argument is the mask of the decoded elements
        return AppSettingsDTO(
            seen, cacheVersion, updateTrafficInfoThresholdMegaBytes, closeOnEmu, closeOnVerifyInstaller,
            sendLogsToServer, sendLogErrorsOnly, minSupportedVersion, forceSuggestNewVersion, excludeSelfFromVpn,
            logRecordsThresholdToSend, appsToExcludeFromVpn, serversToCheckInternet,
            ipsToExcludeFromVpn, sendSessionIntervalMinutes, debugDevices,
            httpHeaders, allowAppCrash, vpnConnectTimeoutSeconds,
            knockKnock, classesToNotLogToFirebase, enableProtoSelection, enableProtoSelectionApp,
            sendInfoToBackend, sendApplicationsToBackend, enableProPromo, adGuardDns
        )
    }

    /**
     * Each optional element is written when shouldEncodeElementDefault returns true or its value
     * differs from the one tested in its condition. The required elements 1 and 9 to 12 are
     * written every time, in index order.
     */
    override fun serialize(encoder: Encoder, value: AppSettingsDTO) {
        val descriptor = descriptor
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazyArr = AppSettingsDTO.cachedSerializers

        // cacheVersion is left out when it is 0, unless the format asks for defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.cacheVersion != 0) {
            compositeOutput.encodeIntElement(descriptor, 0, value.cacheVersion)
        }
        // Element 1 is required, so it is always written, even when it is 0.
        compositeOutput.encodeLongElement(descriptor, 1, value.updateTrafficInfoThresholdMegaBytes)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.closeOnEmu) {
            compositeOutput.encodeBooleanElement(descriptor, 2, value.closeOnEmu)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.closeOnVerifyInstaller) {
            compositeOutput.encodeBooleanElement(descriptor, 3, value.closeOnVerifyInstaller)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.sendLogsToServer) {
            compositeOutput.encodeBooleanElement(descriptor, 4, value.sendLogsToServer)
        }
        // Here the test is inverted: sendLogErrorsOnly is written only when false, so true is the
        // value left out of the output.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || !value.sendLogErrorsOnly) {
            compositeOutput.encodeBooleanElement(descriptor, 5, value.sendLogErrorsOnly)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.minSupportedVersion != 0) {
            compositeOutput.encodeIntElement(descriptor, 6, value.minSupportedVersion)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.forceSuggestNewVersion) {
            compositeOutput.encodeBooleanElement(descriptor, 7, value.forceSuggestNewVersion)
        }
        // Like sendLogErrorsOnly, excludeSelfFromVpn is left out when true and written when false.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || !value.excludeSelfFromVpn) {
            compositeOutput.encodeBooleanElement(descriptor, 8, value.excludeSelfFromVpn)
        }
        // Indices 9 to 12 are required, so they are written with no condition, even when empty or
        // zero.
        compositeOutput.encodeIntElement(descriptor, 9, value.logRecordsThresholdToSend)
        compositeOutput.encodeStringElement(descriptor, 10, value.appsToExcludeFromVpn)
        compositeOutput.encodeStringElement(descriptor, 11, value.serversToCheckInternet)
        compositeOutput.encodeStringElement(descriptor, 12, value.ipsToExcludeFromVpn)
        // sendSessionIntervalMinutes is compared with 15, not 0: a value of 15 is dropped, while 0
        // or 30 is written.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || value.sendSessionIntervalMinutes != 15) {
            compositeOutput.encodeIntElement(descriptor, 13, value.sendSessionIntervalMinutes)
        }
        // Strings are compared with "", so an empty debugDevices is dropped, while any other text,
        // even a single space, is written.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 14) || value.debugDevices != "") {
            compositeOutput.encodeStringElement(descriptor, 14, value.debugDevices)
        }
        // httpHeaders is compared by list equality, so any empty list is dropped, and a list such
        // as ["a"] is encoded through the serializer in slot 15 of cachedSerializers.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 15) || value.httpHeaders != emptyList<String>()) {
            compositeOutput.encodeSerializableElement(
                descriptor, 15, lazyArr[15].value as KSerializer<List<String>>, value.httpHeaders
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 16) || value.allowAppCrash) {
            compositeOutput.encodeBooleanElement(descriptor, 16, value.allowAppCrash)
        }
        // vpnConnectTimeoutSeconds is dropped only when it is 7; 10 is written, and so is 0.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 17) || value.vpnConnectTimeoutSeconds != 7) {
            compositeOutput.encodeIntElement(descriptor, 17, value.vpnConnectTimeoutSeconds)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 18) || value.knockKnock) {
            compositeOutput.encodeBooleanElement(descriptor, 18, value.knockKnock)
        }
        // classesToNotLogToFirebase and, further down, adGuardDns follow the same empty-string
        // rule as debugDevices.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 19) || value.classesToNotLogToFirebase != "") {
            compositeOutput.encodeStringElement(descriptor, 19, value.classesToNotLogToFirebase)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 20) || value.enableProtoSelection) {
            compositeOutput.encodeBooleanElement(descriptor, 20, value.enableProtoSelection)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 21) || value.enableProtoSelectionApp) {
            compositeOutput.encodeBooleanElement(descriptor, 21, value.enableProtoSelectionApp)
        }
        // The booleans at indices 22 and 23, like the others from 16 on, are written only when
        // true unless the format asks for defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 22) || value.sendInfoToBackend) {
            compositeOutput.encodeBooleanElement(descriptor, 22, value.sendInfoToBackend)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 23) || value.sendApplicationsToBackend) {
            compositeOutput.encodeBooleanElement(descriptor, 23, value.sendApplicationsToBackend)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 24) || value.enableProPromo) {
            compositeOutput.encodeBooleanElement(descriptor, 24, value.enableProPromo)
        }
        // adGuardDns is the last element, so endStructure follows it directly. A new element must
        // be added to the descriptor, childSerializers, the decode loop and the constructor call
        // as well as here.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 25) || value.adGuardDns != "") {
            compositeOutput.encodeStringElement(descriptor, 25, value.adGuardDns)
        }
        compositeOutput.endStructure(descriptor)
    }
}

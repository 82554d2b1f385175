/*
 * Serializes DeviceInfoDto as a guid plus three optional elements: a locale string and two nested
 * objects handled by BuildInfoSerializer and BuildVersionInfoSerializer. Deserialize requires only
 * the guid. A missing locale is taken from DeviceManager.getLocale for AppContext.app, and missing
 * nested objects come from the no-argument DeviceBuildInfo and BuildVersionInfo constructors.
 * Serialize compares each optional value with those same substitutes and, unless the format
 * requests defaults, omits the ones that are equal.
 */
package api.dto

import ads.util.DeviceManager
import app.bootstrap.AppContext
import app.db.entity.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object DeviceInfoDTOSerializer : GeneratedSerializer<DeviceInfoDto> {
    /**
     * The nested descriptors come from the two build serializers, so their element lists become
     * part of this structure.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.vv.common.data.api.dto.DeviceInfoDTO") {
        element("guid", UuidSerializer.descriptor)
        element<String>("locale", isOptional = true)
        element("buildInfo", BuildInfoSerializer.descriptor, isOptional = true)
        element("buildVersionInfo", BuildVersionInfoSerializer.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(UuidSerializer, String.serializer(), BuildInfoSerializer, BuildVersionInfoSerializer)
    }

    override fun deserialize(decoder: Decoder): DeviceInfoDto {
        val desc = descriptor
        // Each variable stays null until its element is decoded, and null is what triggers the
        // fallback after the loop.
        var locale: String? = null
        var guid: UUID? = null
        var buildInfo: DeviceBuildInfo? = null
        var buildVersionInfo: BuildVersionInfo? = null
        // Each bit marks an element index that was read.
        var mask = 0
        val composite = decoder.beginStructure(desc)
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    guid = composite.decodeSerializableElement(desc, 0, UuidSerializer, guid)
                    mask = mask or 1
                }

                2 -> {
                    // BuildInfoSerializer fills any of its own missing fields from
                    // android.os.Build, so a partial nested object still yields a complete
                    // DeviceBuildInfo.
                    buildInfo = composite.decodeSerializableElement(desc, 2, BuildInfoSerializer, buildInfo)
                    mask = mask or 4
                }

                1 -> {
                    locale = composite.decodeStringElement(desc, 1)
                    mask = mask or 2
                }

                3 -> {
                    buildVersionInfo = composite.decodeSerializableElement(desc, 3, BuildVersionInfoSerializer, buildVersionInfo)
                    mask = mask or 8
                }

                -1 -> {
                    reading = false
                }

                else -> {
                    // Any index other than 0 to 3 or the end marker aborts decoding.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(desc)
        // Only guid is required.
        if ((mask and 1) != 1) {
            // Example: input with locale and buildInfo but no guid gives mask 2 or 4 = 6. Since 6
            // and 1 = 0, guid is reported as missing.
            throwMissingFieldException(mask, 1, desc)
        }
        // The fallbacks are computed at decode time, so a defaulted locale reflects whatever
        // DeviceManager reports when this runs.
        return DeviceInfoDto(guid!!, locale ?: DeviceManager.getLocale(AppContext.app).toString(), buildInfo ?: DeviceBuildInfo(), buildVersionInfo ?: BuildVersionInfo())
    }

    override fun serialize(encoder: Encoder, value: DeviceInfoDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val guid = value.guid
        val buildVersionInfo = value.buildVersionInfo
        val buildInfo = value.buildInfo
        val locale = value.locale
        composite.encodeSerializableElement(desc, 0, UuidSerializer, guid)
        if (!composite.shouldEncodeElementDefault(desc, 1)) {
            // When defaults are not requested, the current locale is looked up on every call, and
            // a locale equal to it is left out.
            val defaultLocale = DeviceManager.getLocale(AppContext.app).toString()
            if (locale != defaultLocale) {
                composite.encodeStringElement(desc, 1, locale)
            }
        } else {
            composite.encodeStringElement(desc, 1, locale)
        }
        if (!composite.shouldEncodeElementDefault(desc, 2)) {
            // This compares with equals against a freshly built DeviceBuildInfo(). The element is
            // dropped only when that equality treats the two as the same.
            if (buildInfo != DeviceBuildInfo()) {
                composite.encodeSerializableElement(desc, 2, BuildInfoSerializer, buildInfo)
            }
        } else {
            composite.encodeSerializableElement(desc, 2, BuildInfoSerializer, buildInfo)
        }
        if (!composite.shouldEncodeElementDefault(desc, 3)) {
            if (buildVersionInfo != BuildVersionInfo()) {
                composite.encodeSerializableElement(desc, 3, BuildVersionInfoSerializer, buildVersionInfo)
            }
        } else {
            composite.encodeSerializableElement(desc, 3, BuildVersionInfoSerializer, buildVersionInfo)
        }
        // The object is closed after the guid and whichever optional elements were written.
        composite.endStructure(desc)
    }
}

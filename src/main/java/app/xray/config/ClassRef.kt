package app.xray.config

import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/** The settings of an outbound, written as they are; read by their keys, as Xray's JSON has no type tag. */
@Suppress("UNCHECKED_CAST")
class ClassRef(kClass: KClass<*>) : JsonContentPolymorphicSerializer<BaseSettings>(kClass as KClass<BaseSettings>) {
    override fun selectDeserializer(element: JsonElement) = when {
        "vnext" in element.jsonObject -> VNextSettings.serializer()
        "response" in element.jsonObject -> BlackHoleSettings.serializer()
        else -> FreedomSettingsSerializer
    }

    companion object {
        @JvmField
        val baseSettings: ClassRef = ClassRef(BaseSettings::class)
    }
}

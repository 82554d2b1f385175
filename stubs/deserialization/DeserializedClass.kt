// Stands in for kotlin-reflect's DeserializedClassDescriptor (renamed
// deserialization.DeserializedClass): its class proto's enum entries and its deserialization context.
package deserialization

interface DeserializedClass {
    val classProto: ClassProto
    val context: Context

    class EnumEntry(@JvmField val name: Int)

    class ClassProto(@JvmField val enumEntryList: List<EnumEntry>)

    class Context(@JvmField val nameResolver: Any?, @JvmField val components: Any?)
}

// Stand-in for androidx.datastore:datastore-preferences-core's file format (a protobuf there, not
// served by Maven Central): each entry as its name, a type tag and its value.
package androidx.datastore.preferences.core

import androidx.datastore.core.Serializer
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal object PreferencesSerializer : Serializer<Preferences> {

    override val defaultValue: Preferences
        get() = emptyPreferences()

    override suspend fun readFrom(input: InputStream): Preferences {
        val stream = DataInputStream(input)
        val map = LinkedHashMap<Preferences.Key<*>, Any>()
        repeat(stream.readInt()) {
            val key = Preferences.Key<Any>(stream.readUTF())
            map[key] = when (val tag = stream.readByte().toInt()) {
                0 -> stream.readBoolean()
                1 -> stream.readInt()
                2 -> stream.readLong()
                3 -> stream.readFloat()
                4 -> stream.readDouble()
                5 -> stream.readUTF()
                6 -> (0 until stream.readInt()).mapTo(LinkedHashSet()) { stream.readUTF() }
                else -> throw IOException("Unknown value type $tag for preference ${key.name}")
            }
        }
        return MutablePreferences(map)
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        val stream = DataOutputStream(output)
        val entries = t.asMap()
        stream.writeInt(entries.size)
        for ((key, value) in entries) {
            stream.writeUTF(key.name)
            when (value) {
                is Boolean -> { stream.writeByte(0); stream.writeBoolean(value) }
                is Int -> { stream.writeByte(1); stream.writeInt(value) }
                is Long -> { stream.writeByte(2); stream.writeLong(value) }
                is Float -> { stream.writeByte(3); stream.writeFloat(value) }
                is Double -> { stream.writeByte(4); stream.writeDouble(value) }
                is String -> { stream.writeByte(5); stream.writeUTF(value) }
                is Set<*> -> {
                    stream.writeByte(6)
                    stream.writeInt(value.size)
                    value.forEach { stream.writeUTF(it as String) }
                }
                else -> throw IllegalStateException("PreferencesSerializer does not support type: ${value.javaClass.name}")
            }
        }
        stream.flush()
    }
}

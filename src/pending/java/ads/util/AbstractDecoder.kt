/*
 * Provides a base decoder that acts as its own composite decoder, plus a companion of standalone
 * helpers. Structures share the one decoder instance. Element reads ignore descriptor and index
 * and forward to the matching value read. Types with no untyped form throw SerializationException
 * until a subclass overrides them. The companion validates and builds serial descriptors, builds
 * descriptive IOExceptions, attaches suppressed exceptions, awaits deferreds with a timeout, finds
 * or creates a coroutine scope per screen model, decodes Base64 with a repeating XOR key, and
 * insets and formats float pairs packed into a Long.
 */
package ads.util

import android.util.Base64
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull
import ts.KSerializer
import ts.SerializationException
import vg.XorKey
import vs.ClassSerialDescriptorBuilder
import vs.SerialDescriptor
import vs.SerialDescriptorImpl
import vs.StructureKind
import ws.CompositeDecoder
import ws.Decoder
import xs.PrimitiveSerialDescriptor
import xs.f1_2
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method

/**
 * A decoder for non-tagged formats. Values that cannot be retrieved untyped throw
 * a [SerializationException] unless a subclass overrides the matching method.
 */
public abstract class AbstractDecoder :  Decoder, CompositeDecoder {
    /**
     * Enums have no untyped form here, so a subclass must override this to decode enum fields.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()
    /**
     * Because this always reports a value as present, decodeNullableSerializableElement always
     * goes on to decode a value unless a subclass overrides this.
     */
    override fun decodeNotNullMark(): Boolean =  true

    // Primitives
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long
    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    public override fun decodeChar(): Char  = throwUntypedError()
    public override fun decodeFloat(): Float  = throwUntypedError()
    public override fun decodeBoolean(): Boolean  = throwUntypedError()
    public override fun decodeDouble(): Double = throwUntypedError()
    /**
     * Inline values are read from the same stream, so the decoder returns itself.
     */
    public override fun decodeInline(descriptor: SerialDescriptor): Decoder = this
    abstract fun decodeStringValue(): String
    public override fun decodeString(): String  = throwUntypedError()

    /**
     * Declared open so a subclass can raise its own error. Its Nothing return type lets every
     * default read use it as the whole body.
     */
    public open fun throwUntypedError(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Element reads drop descriptor and index and read the next value. Values must therefore
     * arrive in the order the deserializer asks for them.
     */
    public override fun decodeByteElement(descriptor: f1_2, index: Int): Byte = decodeByte()
    public override fun decodeShortElement(descriptor: f1_2, index: Int): Short = decodeShort()
    public override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()
    public override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()
    public override fun decodeCharElement(descriptor: f1_2, index: Int): Char = decodeChar()
    public override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =  decodeFloat()
    public override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =  decodeBoolean()
    public override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =  decodeDouble()
    public override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =  decodeString()

    /**
     * Passes the element's own descriptor to decodeInline, not the parent's.
     */
    public override fun decodeInlineElement(descriptor: f1_2, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))


    /**
     * Nested structures reuse this decoder, and closing one does no work, so neither call keeps
     * any state.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun <T> decodeSerializableValue(deserializer: KSerializer<T>): T = deserializer.deserialize(this)

    /**
     * Returns null without reading a value when the target is not nullable and no not-null mark is present.
     */
    public override fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: KSerializer<T?>,
        previousValue: T?
    ): T? {
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    /**
     * previousValue is ignored, so each call reads a fresh value.
     */
    public override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: KSerializer<T>,
        previousValue: T?
    ): T =
        decodeSerializableValue(deserializer)

    companion object {
        /**
         * Creates a primitive descriptor, rejecting blank names and names already used by a built-in serializer.
         */
        @JvmStatic
        fun createPrimitiveDescriptor(serialName: String): PrimitiveSerialDescriptor {
            val kind = vs.e_2.k
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // Each serializer in xs.i1_2.a.values is compared by serial name. A match throws, so a
            // new primitive descriptor can never reuse one of those names.
            for (serializer in xs.i1_2.a.values) {
                if (serialName == serializer.descriptor.serialName) {
                    // trimIndent strips the blank first and last lines and the common leading
                    // whitespace from the message.
                    val message = ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                            serialName + " there already exists " + serializer::class.simpleName +
                            ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ").trimIndent()
                    throw IllegalArgumentException(message)
                }
            }
            return PrimitiveSerialDescriptor(serialName, kind)
        }

        /**
         * Adds [exception] as suppressed to [throwable], falling back to the reflective method on old platforms.
         */
        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws when an exception suppresses itself, so the same
            // instance is skipped.
            if (throwable !== exception) {
                val sdkVersion: Int? = ip.a_2.a
                // A null value, or one of 19 or above, takes the direct call. Lower values fall
                // back to the Method held in hp.a_2.a, and when that is null the exception is not
                // attached.
                if (sdkVersion == null || sdkVersion >= 19) {
                    throwable.addSuppressed(exception)
                    return
                }
                val addSuppressedMethod: Method? = hp.a_2.a
                addSuppressedMethod?.invoke(throwable, exception)
            }
        }

        @JvmStatic
        fun inoperableFileException(file: File, cause: IOException): IOException {
            val builder = StringBuilder("Inoperable file:")
            // canonicalPath can itself throw IOException. The fallback text keeps the message
            // usable, and the original cause is still attached.
            try {
                builder.append(" canonical[" + file.canonicalPath + "] freeSpace[" + file.freeSpace + "]")
            } catch (e: IOException) {
                builder.append(" failed to attach additional metadata")
            }
            val message = builder.toString()
            return IOException(message, cause)
        }

        @JvmStatic
        fun fileOperationException(file: File, cause: IOException): IOException {
            // File.parentFile is null for a bare name such as "a.txt", which goes straight to
            // inoperableFileException.
            val parentFile = file.parentFile ?: return inoperableFileException(file, cause)
            if (parentFile.exists()) {
                if (parentFile.isFile) {
                    if (parentFile.canRead()) {
                        if (parentFile.canWrite()) {
                            return inoperableFileException(file, cause)
                        }
                        return inoperableFileException(file, cause)
                    }
                    if (parentFile.canWrite()) {
                        return inoperableFileException(file, cause)
                    }
                    return inoperableFileException(file, cause)
                }
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return inoperableFileException(file, cause)
                    }
                    return inoperableFileException(file, cause)
                }
                if (parentFile.canWrite()) {
                    return inoperableFileException(file, cause)
                }
                return inoperableFileException(file, cause)
            }
            return inoperableFileException(file, cause)
        }

        /**
         * Starts every inactive deferred and waits for them for at most seven seconds.
         */
        @JvmStatic
        suspend fun awaitAllWithTimeout(deferreds: ArrayList<Deferred<*>>, handler: gs.f_2): Any? {
            // An empty list returns null without suspending, the same result a timeout gives.
            if (deferreds.isEmpty()) {
                return null
            }
            // A deferred created with a lazy start is inactive until started. Completed deferreds
            // are not active either, and start leaves them as they are.
            for (job in deferreds) {
                if (!job.isActive) {
                    job.start()
                }
            }
            // After 7000 ms withTimeoutOrNull gives up and returns null. Otherwise it returns the
            // list of results, and a failed deferred makes awaitAll throw.
            return withTimeoutOrNull(7000L) {
                deferreds.awaitAll()
            }
        }

        @JvmStatic
        fun buildClassSerialDescriptor(
            serialName: String,
            typeParameters: Array<SerialDescriptor>,
            builderAction: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptorImpl {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builder = ClassSerialDescriptorBuilder(serialName)
            // The action runs before the count is read, so the element count is the size of
            // builder.c after the action has added to it.
            builderAction(builder)
            return SerialDescriptorImpl(serialName, StructureKind.CLASS, builder.c.size, typeParameters.toList(), builder)
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: um.a_2,
            typeParameters: Array<SerialDescriptor>,
            builderAction: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptorImpl {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // CLASS is refused here so that class descriptors are built through
            // buildClassSerialDescriptor.
            if (kind == StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = ClassSerialDescriptorBuilder(serialName)
            builderAction(builder)
            return SerialDescriptorImpl(serialName, kind, builder.c.size, typeParameters.toList(), builder)
        }

        @JvmStatic
        fun buildSerialDescriptorWithoutElements(
            serialName: String,
            kind: um.a_2,
            typeParameters: Array<SerialDescriptor>
        ): SerialDescriptorImpl {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            // No builder action runs, so the count comes from a fresh builder.
            val builder = ClassSerialDescriptorBuilder(serialName)
            return SerialDescriptorImpl(serialName, kind, builder.c.size, typeParameters.toList(), builder)
        }

        /**
         * Decodes a Base64 string and XORs it with the repeating key.
         */
        @JvmStatic
        fun xorDecode(encoded: String): String {
            // Blank input returns an empty string without reaching Base64, so whitespace-only
            // input never fails to decode.
            if (encoded.isBlank()) {
                return ""
            }
            // Base64.decode throws IllegalArgumentException on malformed input, and that exception
            // reaches the caller.
            val data = Base64.decode(encoded, Base64.DEFAULT)
            val key = XorKey.KEY.toByteArray(Charsets.UTF_8)
            val result = ByteArray(data.size)
            // The key repeats over the data. With a 3-byte key, data byte 4 is XORed with key[1]
            // because 4 % 3 = 1.
            for (i in data.indices) {
                result[i] = (key[i % key.size].toInt() xor data[i].toInt()).toByte()
            }
            // The XORed bytes are read as UTF-8. Invalid sequences become replacement characters
            // instead of throwing.
            return String(result, Charsets.UTF_8)
        }

        @JvmStatic
        fun packedEquals(first: Long, second: Long): Boolean {
            return first == second
        }

        /**
         * Returns the scope stored for [screenModel], creating a supervisor scope on the immediate main dispatcher if needed.
         */
        @JvmStatic
        fun screenModelScope(screenModel: z9.a_2): CoroutineScope {
            val onDispose = z9.b_2.h
            var foundKey: String? = null
            // Scans z9.c_2.c for an entry whose value is screenModel and stops at the first such
            // entry with a non-null key.
            for (entry in z9.c_2.c.entries) {
                if (entry.value == screenModel) {
                    foundKey = entry.key as String?
                    if (foundKey != null) {
                        break
                    }
                }
            }
            // A matched key is used unchanged. Without a match, the key is z9.c_2.e.value plus a
            // suffix, so "abc" becomes "abc:ScreenModelCoroutineScope". If that value is null, the
            // key is "standalone:ScreenModelCoroutineScope".
            val key: String = foundKey
                ?: ((z9.c_2.e.value as String?)?.plus(":ScreenModelCoroutineScope")
                    ?: ("standalone:" + "ScreenModelCoroutineScope"))
            val dependencies = z9.c_2.d
            var value: Any? = dependencies.b[key]
            // A scope is created only when nothing is stored under the key, so later calls for the
            // same key get the same scope. SupervisorJob keeps one failing child from cancelling
            // the others. Main.immediate runs work at once when already on the main thread.
            if (value == null) {
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineName(key))
                val pair = Pair(scope, onDispose)
                dependencies.put(key, pair)
                value = pair
            }
            // Entries are Pairs with the scope first, so anything else stored under the key fails
            // this cast.
            return (value as Pair<*, *>).first as CoroutineScope
        }

        /**
         * Subtracts [amount] from both packed float halves, clamping each at zero.
         */
        @JvmStatic
        fun insetPacked(amount: Float, packed: Long): Long {
            // The high 32 bits hold the first float and the low 32 bits the second. For example,
            // halves 10 and 3 inset by 5 give 5 and 0, since each result is clamped at zero.
            val first = Math.max(0.0f, Float.fromBits((packed shr 32).toInt()) - amount)
            val second = Math.max(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - amount)
            // toLong sign-extends, so without the mask a second half with its sign bit set would
            // fill the upper 32 bits and overwrite the first half.
            return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun stackTraceString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            // Flushing before reading makes sure everything printed has reached the StringWriter.
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic
        fun cornerRadiusToString(packed: Long): String {
            val xBits = (packed shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (packed and 0xffffffffL).toInt()
            // Equal halves print as circular with one value; otherwise they print as elliptical
            // with x then y, each value passed through um.a_2.T. NaN halves never compare equal,
            // so they always print as elliptical.
            if (x == Float.fromBits(yBits)) {
                return "CornerRadius.circular(" + um.a_2.T(Float.fromBits(xBits)) + ")"
            }
            return "CornerRadius.elliptical(" + um.a_2.T(Float.fromBits(xBits)) + ", " +
                    um.a_2.T(Float.fromBits(yBits)) + ")"
        }
    }
}

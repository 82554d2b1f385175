/*
 * Holds a JSON primitive as its text, with a flag that says whether it is written as a quoted
 * string. It can also carry an inline descriptor, which is used for custom encoding.
 */
package app.json

import app.json.internal.printQuoted
import kotlinx.serialization.descriptors.SerialDescriptor

public class JsonLiteral internal constructor(
    body: Any,
    public val quoted: Boolean,
    public val inlineDescriptor: SerialDescriptor? = null,
) : JsonPrimitive() {

    override val content: String = body.toString()

    init {
        // Only an inline descriptor may be attached. Any other descriptor fails this require with
        // IllegalArgumentException.
        require(inlineDescriptor == null || inlineDescriptor.isInline)
    }

    override val isString: Boolean
        get() = quoted

    /**
     * Only quoted and content take part in equality and the hash, so the inline descriptor does
     * not affect them. For example, a quoted "1" and an unquoted 1 are not equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is JsonLiteral &&
                this.quoted == other.quoted &&
                this.content == other.content)

    override fun hashCode(): Int {
        var result = quoted.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    /**
     * Quoted literals are printed through printQuoted. Unquoted ones print their content as it is.
     */
    override fun toString(): String = if (quoted) buildString { printQuoted(content, this) } else content
}

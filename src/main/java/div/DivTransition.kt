/*
 * Serializes a transition through the shared parser component and memoizes a hash built from the
 * concrete subclass and its wrapped value. Only y40 and z40 are handled, so hash() throws for any
 * other subclass.
 */
package div

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

abstract class DivTransition : JSONSerializable, Hashable {

    final override fun writeToJSON(): JSONObject =
        (getBuiltInParserComponent().U7.value as b50).a(getBuiltInParsingContext(), this)

    // memoized hash code
    private var cachedHash: Int? = null

    /**
     * The first call stores the class hash plus the value's hash, and later calls return that
     * stored sum.
     */
    final override fun hash(): Int {
        return cachedHash ?: run {
            var result = this::class.hashCode()
            result += when (this) {
                is y40 -> value.hash()
                is z40 -> value.hash()
                else -> throw NoWhenBranchMatchedException()
            }
            cachedHash = result
            result
        }
    }
}

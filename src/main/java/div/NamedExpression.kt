/*
 * Pairs an expression with a name, writes the pair to JSON through the shared parser component,
 * and memoizes a hash built from the class, the name and the expression.
 */
package div

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

class NamedExpression(
    val value: Expression<*>,
    val name: String
) : JSONSerializable, Hashable {

    override fun writeToJSON(): JSONObject =
        (getBuiltInParserComponent().p.value as b0_2).b(getBuiltInParsingContext(), this)

    // memoized hash code
    private var cachedHash: Int? = null

    /**
     * The sum is computed once and then reused, which holds up because both properties are
     * read-only.
     */
    override fun hash(): Int {
        return cachedHash ?: run {
            var result = 0

            // Class
            result += NamedExpression::class.hashCode()

            // Variables
            result += name.hashCode()
            // This uses the expression's hashCode(), not its hash().
            result += value.hashCode()
            cachedHash = result
            result
        }
    }
}

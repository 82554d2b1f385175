// kotlinx.serialization's compiled lambda that gives the classifier of a type's first argument,
// under the renamed name serialtypes.TypeArgumentLambda.
package serialtypes

import kotlin.reflect.KType

class TypeArgumentLambda(private val typeArguments: List<KType>, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = typeArguments.firstOrNull()?.classifier
}

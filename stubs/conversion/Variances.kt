// kotlin-reflect's variance conversion: a declaration's Variance as the type system's TypeVariance.
package conversion

import model.TypeVariance
import typesystem.VarianceKind

object Variances {
    @JvmStatic
    fun toTypeVariance(variance: VarianceKind): TypeVariance = when (variance) {
        VarianceKind.INVARIANT -> TypeVariance.INV
        VarianceKind.IN_VARIANCE -> TypeVariance.IN
        VarianceKind.OUT_VARIANCE -> TypeVariance.OUT
    }
}

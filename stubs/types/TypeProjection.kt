// kotlin-reflect's TypeProjection: a type argument, its variance, or a star.
package types

import model.TypeVariance

data class TypeProjection(val type: KotlinType, val variance: TypeVariance = TypeVariance.INV, val isStarProjection: Boolean = false)

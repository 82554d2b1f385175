package descriptors

/*
 * Stands in for kotlin-reflect's NotFoundClasses.ClassRequest.
 */

import names.ClassIdentifier

data class ClassRequest(@JvmField val classId: ClassIdentifier, @JvmField val typeParameterCounts: List<*>)

// Stands in for kotlin-reflect's ClassLiteralValue (renamed constants.ClassLiteral).
package constants

import names.ClassId

data class ClassLiteral(@JvmField val classId: ClassId, @JvmField val arrayNestedness: Int)

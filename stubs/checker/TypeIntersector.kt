// kotlin-reflect's TypeIntersector: the intersection of simple types (one type when they are all
// the same).
package checker

import types.SimpleType
import types.TypeConstructor

class TypeIntersector {
    fun intersect(types: List<SimpleType>): SimpleType {
        val distinct = types.distinct()
        if (distinct.size == 1) return distinct[0]
        val constructor = TypeConstructor(distinct.joinToString(" & ", "{", "}"), isClass = false, intersected = distinct)
        return SimpleType(constructor, emptyList(), distinct.all { it.isMarkedNullable })
    }

    companion object {
        @JvmField
        val instance = TypeIntersector()
    }
}

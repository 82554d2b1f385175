// Stands in for kotlin-reflect's AnnotationArrayArgumentVisitor (renamed visitors.ArrayArgumentVisitor).
package visitors

import constants.ClassLiteral
import names.ClassId
import names.Name

/**
 * Receives array argument elements, then finish.
 */
interface ArrayArgumentVisitor {
    fun visitConstant(value: Any?)

    fun visitType(literal: ClassLiteral)

    fun visitElementAnnotation(classId: ClassId): ArgumentVisitor?

    fun visitElementEnum(classId: ClassId, name: Name)

    fun finish()
}

// Stands in for kotlin-reflect's AnnotationArgumentVisitor (renamed visitors.ArgumentVisitor).
package visitors

import constants.ClassLiteral
import names.ClassId
import names.Name

/**
 * Receives annotation arguments by name, then finish.
 */
interface ArgumentVisitor {
    fun visit(name: Name?, value: Any?)

    fun visitClassLiteral(name: Name?, literal: ClassLiteral)

    fun visitEnum(name: Name?, classId: ClassId, entryName: Name)

    fun visitNestedAnnotation(classId: ClassId, name: Name?): ArgumentVisitor?

    fun visitArray(name: Name?): ArrayArgumentVisitor?

    fun finish()
}

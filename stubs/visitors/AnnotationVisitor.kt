// Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationVisitor (renamed visitors.AnnotationVisitor).
package visitors

import names.ClassId
import sources.SourceInfo

interface AnnotationVisitor {
    fun visitAnnotation(classId: ClassId, source: SourceInfo): ArgumentVisitor?

    fun finish()
}

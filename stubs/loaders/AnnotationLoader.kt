// Stands in for kotlin-reflect's binary class annotation loader (renamed loaders.AnnotationLoader).
package loaders

import collectors.ArgumentCollector
import descriptors.SourceElement
import names.ClassId
import names.Name
import sources.SourceInfo

interface AnnotationLoader {
    fun createConstant(name: Name?, value: Any?): Any?

    fun createCollector(classId: ClassId, source: SourceElement, result: MutableList<Any?>): ArgumentCollector

    fun isContainer(classId: ClassId): Boolean

    fun annotationVisitor(classId: ClassId, source: SourceInfo, result: MutableList<Any?>): ArgumentCollector?
}

// Stands in for kotlin-reflect's annotation argument visitor that collects one annotation's
// arguments (renamed collectors.ArgumentCollector).
package collectors

import annotations.AnnotationDescriptor
import descriptors.ClassDescriptor
import loaders.AnnotationLoader
import names.ClassId
import names.Name
import visitors.ArgumentVisitor

interface ArgumentCollector : ArgumentVisitor {
    val annotationClass: ClassDescriptor
    val arguments: HashMap<Name, Any?>
    val loader: AnnotationLoader
    val classId: ClassId
    val containedAnnotations: MutableCollection<AnnotationDescriptor>
}

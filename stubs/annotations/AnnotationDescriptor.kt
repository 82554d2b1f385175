// Stands in for kotlin-reflect's AnnotationDescriptor (renamed annotations.AnnotationDescriptor).
package annotations

interface AnnotationDescriptor

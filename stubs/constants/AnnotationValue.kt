// Stands in for kotlin-reflect's AnnotationValue constant (renamed constants.AnnotationValue).
package constants

import annotations.AnnotationDescriptor

class AnnotationValue(@JvmField val value: AnnotationDescriptor)

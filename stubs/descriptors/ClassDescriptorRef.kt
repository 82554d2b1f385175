package descriptors

/*
 * Stands in for kotlin-reflect's descriptor of a class that can't be found.
 */

import names.ClassIdentifier

class ClassDescriptorRef(@JvmField val classId: ClassIdentifier, @JvmField val typeParameterCounts: List<*>)

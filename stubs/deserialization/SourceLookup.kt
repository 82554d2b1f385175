package deserialization

/*
 * Stands in for kotlin-reflect's class-source lookup function.
 */

import names.ClassIdentifier

fun interface SourceLookup {
  operator fun invoke(classId: ClassIdentifier): Any?
}

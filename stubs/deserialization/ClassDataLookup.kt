package deserialization

/*
 * Stands in for kotlin-reflect's ClassDataFinder.
 */

import names.ClassIdentifier

interface ClassDataLookup {
  fun findClassData(classId: ClassIdentifier): ClassDataEntry?
}

// Stands in for kotlin-reflect's EnumValue constant (renamed constants.EnumValue).
package constants

import names.ClassId
import names.Name

class EnumValue(@JvmField val enumClassId: ClassId, @JvmField val enumEntryName: Name)

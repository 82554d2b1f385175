// Stands in for kotlin-reflect's ClassId (renamed names.ClassId): a class's qualified name.
package names

data class ClassId(@JvmField val fqName: String)

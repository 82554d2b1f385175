// Stands in for kotlin-reflect's TypeAliasDescriptor (renamed descriptors.TypeAliasDescriptor).
package descriptors

interface TypeAliasDescriptor

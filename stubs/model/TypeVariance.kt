// kotlin-reflect's type-system TypeVariance.
package model

enum class TypeVariance { IN, OUT, INV }

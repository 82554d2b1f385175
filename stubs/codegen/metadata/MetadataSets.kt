package codegen.metadata

/**
 * Stands in for the kotlin-reflect metadata class whose default-set field
 * `DefaultValueSupplier` reads to initialise it.
 */
object MetadataSets {
    @JvmField
    val DEFAULTS: Set<Any?> = emptySet()
}

/**
 * Stands in for kotlin-reflect's JVM type formatter: a primitive type prints as its descriptor.
 */
object TypeFormatter {
    @JvmStatic
    fun format(type: PrimitiveTypes): String = if (type is PrimitiveType) type.jvmType.desc else type.javaClass.name
}

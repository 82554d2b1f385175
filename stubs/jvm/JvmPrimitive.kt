package jvm

/**
 * Stands in for kotlin-reflect's JvmPrimitiveType: the JVM primitives and their descriptors.
 */
enum class JvmPrimitive(@JvmField val desc: String) {
    BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D")
}

package jvm

/**
 * Stands in for kotlin-reflect's JvmPrimitiveType: the JVM primitives, their descriptors and
 * (packageName, its getWrapperFqName) the dotted name of their wrapper class.
 */
enum class JvmPrimitive(@JvmField val desc: String, private val wrapper: String) {
    BOOLEAN("Z", "Boolean"), CHAR("C", "Character"), BYTE("B", "Byte"), SHORT("S", "Short"), INT("I", "Integer"),
    FLOAT("F", "Float"), LONG("J", "Long"), DOUBLE("D", "Double");

    fun packageName(): String = "java.lang.$wrapper"
}

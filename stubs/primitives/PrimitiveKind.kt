package primitives

/**
 * Stands in for kotlin-reflect's PrimitiveType enum.
 */
enum class PrimitiveKind { BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE }

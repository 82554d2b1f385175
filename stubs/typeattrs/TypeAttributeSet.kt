package typeattrs

/**
 * Stands in for kotlin-reflect's type attributes.
 */
class TypeAttributeSet

package descriptors

/**
 * Stands in for kotlin-reflect's annotation use-site targets of a property.
 */
enum class AccessorTarget { PROPERTY, PROPERTY_GETTER, PROPERTY_SETTER }

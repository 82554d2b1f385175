package sources

/**
 * Stands in for kotlin-reflect's source element that a class's metadata visitor is made with.
 */
interface SourceContext

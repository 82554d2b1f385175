package descriptors

/**
 * Stands in for kotlin-reflect's SourceElement.
 */
interface SourceInfo

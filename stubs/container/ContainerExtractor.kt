package container

import extractor.Extractor

/**
 * Stands in for a renamed Media3 container extractor that an extractor factory hands out.
 */
class ContainerExtractor : Extractor

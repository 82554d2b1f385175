// Stands in for Media3's Extractor and ExtractorsFactory.
package extractor

interface Extractor

fun interface ExtractorFactory {
    fun createExtractors(): Array<Extractor?>
}

package extractor

import subtitle.PlainCueParser

/**
 * Stands in for Media3's Mp4Vtt subtitle parser under its renamed name.
 */
class Mp4VttCueParser(variant: Int) : PlainCueParser(2)

package ttml

import subtitle.PlainCueParser

/**
 * Stands in for Media3's Ttml subtitle parser under its renamed name.
 */
class TtmlCueParser : PlainCueParser(1)

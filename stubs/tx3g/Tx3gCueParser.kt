package tx3g

import subtitle.PlainCueParser

/**
 * Stands in for Media3's Tx3g subtitle parser under its renamed name.
 */
class Tx3gCueParser(initializationData: List<ByteArray>) : PlainCueParser(2)

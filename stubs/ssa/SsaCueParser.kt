package ssa

import subtitle.PlainCueParser

/**
 * Stands in for Media3's Ssa subtitle parser under its renamed name.
 */
class SsaCueParser(initializationData: List<ByteArray>) : PlainCueParser(1)

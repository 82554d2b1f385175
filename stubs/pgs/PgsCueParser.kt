package pgs

import subtitle.PlainCueParser

/**
 * Stands in for Media3's Pgs subtitle parser under its renamed name.
 */
class PgsCueParser : PlainCueParser(2)

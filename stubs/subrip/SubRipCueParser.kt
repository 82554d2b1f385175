package subrip

import subtitle.PlainCueParser

/**
 * Stands in for Media3's SubRip subtitle parser under its renamed name.
 */
class SubRipCueParser : PlainCueParser(1)

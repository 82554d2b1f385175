package dvb

import subtitle.PlainCueParser

/**
 * Stands in for Media3's Dvb subtitle parser under its renamed name.
 */
class DvbCueParser(initializationData: List<ByteArray>) : PlainCueParser(2)

package w0

/**
 * Stands in for a renamed FLAC seek table: `c` holds the seek points' sample numbers.
 */
class j(@JvmField val c: Any?)

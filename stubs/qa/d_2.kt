package qa

/**
 * Stands in for a renamed FLAC seek table (a second copy): `c` holds the seek points' sample
 * numbers.
 */
class d_2(@JvmField val c: Any?)

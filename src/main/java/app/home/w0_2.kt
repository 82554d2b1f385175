package app.home

/** The home timer's progress: a the share of the time left (0 to 1), b the colour of its ring. */
class w0_2(@JvmField val a: Float, @JvmField val b: Long)

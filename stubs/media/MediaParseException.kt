package media

import java.io.IOException

/**
 * Stands in for Media3's ParserException under its renamed name.
 */
class MediaParseException(message: String?) : IOException(message)

package loader

import java.io.IOException

/**
 * Stands in for Media3's Loader.UnexpectedLoaderException under its renamed name.
 */
class UnexpectedLoadException(cause: Throwable?) : IOException(cause)

package loading

/**
 * Stands in for Media3's LoadErrorHandlingPolicy.LoadErrorInfo under its renamed name: the error
 * and how many times the load has failed.
 */
class LoadFailure(@JvmField val exception: Throwable?, @JvmField val errorCount: Int)

package dierror

/**
 * A second start of the container in one process.
 */
class KoinAlreadyStartedException(message: String) : Exception(message)

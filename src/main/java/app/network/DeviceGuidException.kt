package app.network

/** The device's id can't be had: none is stored, or the backend couldn't give or update it. */
class DeviceGuidException(message: String, cause: Throwable?) : Exception(message, cause)

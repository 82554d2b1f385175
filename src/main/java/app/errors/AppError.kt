package app.errors

/** An error stored in the settings under a key. */
class AppError(val message: String?)

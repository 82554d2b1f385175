package progress

/** The splash step's progress: the step's text and how far the init has got (0 to 1). */
data class LoadingProgress(val step: String, val progress: Float)

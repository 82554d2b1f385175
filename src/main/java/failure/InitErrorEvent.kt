package failure

import splash.RetryAction

/** The init failed with error [code]; the splash shows it with [action] to try again. */
data class InitErrorEvent(val code: Int, val action: RetryAction)

package navigation

/** The init has finished: the splash opens the home screen. */
class OpenMainEvent

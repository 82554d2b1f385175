package ad.display

/** SwipeDirection's companion object, as the enum declares it; nothing calls on it. */
class SwipeDirectionCompanion

package ad.display

/** TransitionType's companion object, as the enum declares it; nothing calls on it. */
class TransitionTypeCompanion

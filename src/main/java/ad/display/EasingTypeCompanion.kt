package ad.display

/** EasingType's companion object, as the enum declares it; nothing calls on it. */
class EasingTypeCompanion

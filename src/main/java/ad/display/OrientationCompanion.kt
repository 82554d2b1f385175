package ad.display

/** Orientation's companion object, as the enum declares it; nothing calls on it. */
class OrientationCompanion

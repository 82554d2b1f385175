package ad.display

/** ScaleMode's companion object, as the enum declares it; nothing calls on it. */
class ScaleModeCompanion

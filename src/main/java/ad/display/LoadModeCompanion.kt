package ad.display

/** LoadMode's companion object, as the enum declares it; nothing calls on it. */
class LoadModeCompanion

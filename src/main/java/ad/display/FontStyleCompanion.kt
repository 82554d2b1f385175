package ad.display

/** FontStyle's companion object, as the enum declares it; nothing calls on it. */
class FontStyleCompanion

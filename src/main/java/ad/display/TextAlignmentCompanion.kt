package ad.display

/** TextAlignment's companion object, as the enum declares it; nothing calls on it. */
class TextAlignmentCompanion

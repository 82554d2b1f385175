package ad.display

/** Visibility's companion object, as the enum declares it; nothing calls on it. */
class VisibilityCompanion

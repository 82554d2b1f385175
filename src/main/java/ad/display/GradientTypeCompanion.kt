package ad.display

/** GradientType's companion object, as the enum declares it; nothing calls on it. */
class GradientTypeCompanion

package ad.display

/** CreativePolicy's companion object, as the enum declares it; nothing calls on it. */
class CreativePolicyCompanion

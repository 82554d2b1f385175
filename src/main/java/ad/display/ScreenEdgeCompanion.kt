package ad.display

/** ScreenEdge's companion object, as the enum declares it; nothing calls on it. */
class ScreenEdgeCompanion

package ad.display

/** AnalysisMethod's companion object, as the enum declares it; nothing calls on it. */
class AnalysisMethodCompanion

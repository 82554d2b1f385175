package app.shared

/** A composable lambda of the per-app proxy list that AppListScreens keeps as a field (kind 2: the card toggle). */
class CardLambdas(@JvmField val kind: Int)

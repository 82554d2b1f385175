package app.composables

/** Composable lambdas of the per-app proxy list that AppListScreens keeps as fields (kinds 25 to 27). */
class ScreenContents(@JvmField val kind: Int)

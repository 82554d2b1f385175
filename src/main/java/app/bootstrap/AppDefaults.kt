package app.bootstrap

/** Which of the two built-in backend addresses the app falls back to (see [AppContext.listOfAppVersion]). */
sealed interface AppDefaults

data object DefaultsReady : AppDefaults

data object DefaultsMissing : AppDefaults

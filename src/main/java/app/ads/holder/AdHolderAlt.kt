package app.ads.holder

/** An ad that loads when asked (SuspendTaskLambda job 3): load runs its loader. */
class AdHolderAlt(private val loader: suspend () -> Unit) {
    suspend fun load() = loader()
}

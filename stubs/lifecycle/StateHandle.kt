package lifecycle

/**
 * Stands in for Compose's DisposableEffectResult (and the lifecycle effects' stop-or-dispose
 * result): what an effect leaves to be undone when it ends.
 */
interface StateHandle {
    fun dispose()
}

package io.sentry

/**
 * A merged holder of three fields. In its dependency-container role (Koin's instance registry),
 * b is the container, c maps each index key to its definition factory and d holds the factories to
 * create at start, keyed by their definition's hash.
 */
class g3_2 {
  @JvmField var b: Any? = null
  @JvmField var c: Any? = null
  @JvmField var d: Any? = null

  constructor()

  /** In its typeface-tracker role (Compose's TypefaceDirtyTracker): c the result, b the tracker before, d the typeface. */
  constructor(result: app.lambda.TypefaceOutcome, previous: Any?) {
    c = result
    b = previous
    d = result.value
  }

  /** In its ad-element role (InitManagerRoutine's animateAdElement): runs the animator on the view. */
  fun i(view: android.view.View, animator: app.animation.AdElementAnimator, container: ad.display.AdContainer, instant: Boolean) {
    if (view !in container.views) container.views += view
    animator.run(view, instant)
  }

  companion object {
    /** In its ad-element role: the view that the host shows for the item, from the map that d holds. */
    @JvmStatic
    fun k(host: g3_2, item: cn.AdItem): Any? = (host.d as? Map<*, *>)?.get(item)
  }
}

/*
 * Works as a five-argument function that builds a rendering object for a SurfaceView, with the
 * kind fixed at construction picking the branch; the owner's lazy values are read only when
 * invoked, so the first call may trigger their initialization.
 */
package ad.measurement

import android.content.Context
import android.view.SurfaceView

/**
 * Kind 0 builds a [RoutingRuleCompanion] that also takes the context; any other kind builds a
 * [SurfaceRenderer].
 */
internal class SurfaceViewFactory(
    val kind: Int,
    val owner: ServiceLocator,
) : (Context, SurfaceView, RenderOptions?, RenderHost, FrameConsumer) -> Any? {
    /**
     * The result is typed Any?, so callers must cast it to the branch's concrete type.
     */
    override fun invoke(
        context: Context,
        view: SurfaceView,
        options: RenderOptions?,
        renderHost: RenderHost,
        consumer: FrameConsumer,
    ): Any? =
        when (kind) {
            0 -> {
                // This branch ignores the consumer argument.
                RoutingRuleCompanion(
                    context,
                    owner.componentLazy.value,
                    view,
                    options,
                    renderHost,
                    owner.creatorLazy.value,
                )
            }

            else -> {
                // Reading .value forces the lazy on first use.
                val creator = owner.creatorLazy.value
                val factory = owner.factoryLazy.value
                SurfaceRenderer(view, options, renderHost, creator, factory, consumer)
            }
        }
}

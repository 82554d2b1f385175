/*
 * Swaps a stored ad view into the parent of a placeholder view and calls attach(activity) on the
 * ad network only when its vendor equals the Appodeal provider's vendor name. attachToContext
 * ignores its context argument. Both methods cast adNetwork to AbstractAdWrapper, so any other
 * handler type throws ClassCastException.
 */
package app.home

import ad.data.AdProvider
import ads.show.ActivityLifecycleHandler
import ads.wrapper.AbstractAdWrapper
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

class AdViewAttacher(
    val view: View,
    private val adNetwork: ActivityLifecycleHandler,
    private val activity: Activity,
) {
    fun attachToContext(context: Context): View {
        if ((adNetwork as AbstractAdWrapper).vendor == AdProvider.APPODEAL.vendorName) {
            adNetwork.attach(activity)
        }
        return view
    }

    fun attachToView(adView: View) {
        // Nothing happens when the placeholder is already this view or has no ViewGroup parent.
        if (view != adView) {
            (adView.parent as? ViewGroup)?.apply {
                // Every sibling in that parent is removed, not just the placeholder.
                removeAllViews()
                addView(view)
                requestLayout()
                if ((adNetwork as AbstractAdWrapper).vendor == AdProvider.APPODEAL.vendorName) {
                    adNetwork.attach(activity)
                }
            }
        }
    }
}

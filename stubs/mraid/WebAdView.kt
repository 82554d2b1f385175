package mraid

/*
 * Stands in for the IAB MRAID ad web view.
 */

import android.content.Context
import android.widget.FrameLayout

open class WebAdView(context: Context) : FrameLayout(context)

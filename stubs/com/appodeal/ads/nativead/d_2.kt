// Stands in for the Appodeal SDK's renamed native ad container (not served): a plain frame that
// the ad's views are added to.
package com.appodeal.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class d_2(context: Context) : FrameLayout(context)

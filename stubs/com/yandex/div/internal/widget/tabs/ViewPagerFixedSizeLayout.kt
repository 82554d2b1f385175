// Stand-in for DivKit's fixed-size pager layout (DivKit is not served).
package com.yandex.div.internal.widget.tabs

import android.content.Context
import android.widget.FrameLayout

class ViewPagerFixedSizeLayout(context: Context) : FrameLayout(context)

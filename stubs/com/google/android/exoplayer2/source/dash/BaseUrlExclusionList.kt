// Stands in for ExoPlayer's BaseUrlExclusionList: a compares base URLs by priority, then URL.
package com.google.android.exoplayer2.source.dash

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl

object BaseUrlExclusionList {
    @JvmStatic
    fun a(left: BaseUrl, right: BaseUrl): Int = compareValuesBy(left, right, { it.priority }, { it.url })
}

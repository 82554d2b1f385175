package com.yandex.div.core.view2.spannable

import android.widget.TextView

/** Stands in for DivKit's spanned text builder (a library not served): `b` provides the builder of a text view. */
class SpannedTextBuilder(val textView: TextView) {
    companion object {
        @JvmStatic
        fun b(textView: TextView): SpannedTextBuilder = SpannedTextBuilder(textView)
    }
}

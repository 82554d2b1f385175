package app.ads.ui

import android.widget.TextView

/** The update block of the legal text's view (caseIndex 0): the view shows the given text. */
class SpannedTextLambda(@JvmField val text: CharSequence, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(view: Any?): Any? {
        (view as TextView).text = text
        return Unit
    }
}

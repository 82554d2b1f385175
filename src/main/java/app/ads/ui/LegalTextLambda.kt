/*
 * Supplies two different one-argument behaviours, and caseIndex picks which one runs. Each
 * constructor sets caseIndex and fills captured1, captured2 and flag to match. invoke then casts
 * those fields back according to caseIndex, so a field's type depends on which constructor created
 * the instance. Case 0 turns a Context into a styled TextView that responds to link taps. Case 1
 * writes entries into a SemanticsConfiguration.
 */
package app.ads.ui

import android.content.Context
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsConfiguration
import app.dispatch2.p0_2
import app.state.g4_2
import sg.bigo.ads.R
import z2.j
import z2.t_2
import z2.w_2

class LegalTextLambda : Function1<Any?, Any?> {
    /**
     * Set to 0 by the first constructor and to 1 by the second; invoke sends any value other than
     * 0 to the semantics branch.
     */
    @JvmField
    val caseIndex: Int

    @JvmField
    val captured1: Any?

    @JvmField
    val flag: Boolean

    @JvmField
    val captured2: Any?

    constructor(textStyle: p0_2, isDark: Boolean, theme: Resources.Theme?) {
        caseIndex = 0
        captured1 = textStyle
        flag = isDark
        captured2 = theme
    }

    constructor(flag: Boolean, label: String, state: g4_2) {
        caseIndex = 1
        this.flag = flag
        captured1 = label
        captured2 = state
    }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val textStyle = captured1 as p0_2
                val theme = captured2 as Resources.Theme?
                val context = p1 as Context
                val view = TextView(context)
                // LinkMovementMethod lets link spans in the shown text react to taps instead of
                // only being coloured.
                view.movementMethod = LinkMovementMethod.getInstance()
                view.textSize = o3.o_2.c(textStyle.a.b)
                // flag picks the colour pair: white text with one link colour when true, black
                // text with the other when false.
                val linkColor = if (flag) 2131099847 else 2131099846
                val textColor = if (flag) R.color.white else R.color.black
                view.setTextColor(view.resources.getColor(textColor, theme))
                view.setLinkTextColor(view.resources.getColor(linkColor, theme))
                return view
            }
            else -> {
                val label = captured1 as String
                val state = captured2 as g4_2
                val configuration = p1 as SemanticsConfiguration
                // The first entry is written only when flag is true. The click action and label
                // are written on every call.
                if (flag) {
                    val liveRegion: w_2 = t_2.j
                    liveRegion.a(configuration, z2.e_2())
                }
                val onClick = a9.e_2(state, 23)
                configuration.f(j.u, z2.a_2(null, onClick))
                val description: w_2 = t_2.d
                description.a(configuration, label)
                return Unit
            }
        }
    }
}

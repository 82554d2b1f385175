package app.ui.labels

import app.ads.ui.ComposeLambda

/** The labels of the info block's two buttons: "+" with the traffic icon, "+" with the time icon. */
object ButtonLabels {
    @JvmField
    val start = o1.c_2(0, ComposeLambda(18), false)

    @JvmField
    val end = o1.c_2(0, ComposeLambda(19), false)
}

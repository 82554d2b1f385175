package yd

/**
 * An item of a compiled list that GridItemContentLambda branch 3 draws: e_2 and h_2 always show
 * highlighted, g_2 unless its [g_2.a] is "CHANGE_COUNTRY". ScreenContentLambda mode 3 also takes one
 * as a delay in milliseconds ([millis]).
 */
open class k_2(@JvmField val millis: Long = 0L)

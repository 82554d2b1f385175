package yd

/** An item of GridItemContentLambda branch 3 named by [a] (highlighted unless it is "CHANGE_COUNTRY"). */
class g_2(@JvmField val a: String) : k_2()

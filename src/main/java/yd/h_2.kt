package yd

/** An item of GridItemContentLambda branch 3 that shows highlighted. */
class h_2 : k_2()

package yd

/** An item of GridItemContentLambda branch 3 that shows highlighted. */
class e_2 : k_2()

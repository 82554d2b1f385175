package le

/** A text that ButtonLabelLambda branches 2 and 4 show through le.c_2.b. */
class b_2(@JvmField val text: String)

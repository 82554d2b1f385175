// The compiled restart block of app.util2.CommonUtils.drawWithContent under its renamed name
// me.d_2: composing again calls the function with the same arguments.
package me

import app.util2.CommonUtils

class d_2(
    @JvmField val modifier: s1.p_2,
    @JvmField val function: Function1<*, *>,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) {
        CommonUtils.drawWithContent(g1.b_2.s(changed), composer as g1.o_2, function, modifier)
    }
}

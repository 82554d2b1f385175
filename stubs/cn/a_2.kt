// Stands in for an ad SDK's view element under the renamed name cn.a_2: n its view, e.e its layout
// (a width and b height in dp, c and d its gravity flags, e..h the left, top, right and bottom
// anchors, i..l its margins in dp).
package cn

import android.view.View
import android.view.ViewGroup

open class a_2(@JvmField val view: View?) : bn.e_2 {
    @JvmField
    val e = Params()

    class Params {
        @JvmField
        val e = Layout()
    }

    class Layout {
        @JvmField var a = 0
        @JvmField var b = 0
        @JvmField var c = false
        @JvmField var d = false
        @JvmField var e: a_2? = null
        @JvmField var f: a_2? = null
        @JvmField var g: a_2? = null
        @JvmField var h: a_2? = null
        @JvmField var i = 0
        @JvmField var j = 0
        @JvmField var k = 0
        @JvmField var l = 0
    }

    fun n(): View? = view

    override fun a(rootContainer: ViewGroup) {
        view?.visibility = View.VISIBLE
    }
}

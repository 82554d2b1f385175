// Material 3's TextButton in its compiled form under the renamed name d1.l3.l: the same as
// app.state.l3.l.
package d1

object l3 {
    @JvmStatic
    fun l(onClick: Function0<*>, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) =
        app.state.l3.l(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, defaults)
}

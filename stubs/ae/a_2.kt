// Stands in for the placeholder colour of a loading item under its renamed name ae.a_2 (the
// argument picks a shade; the stand-in paints every shade light grey).
package ae

class a_2(@JvmField val shade: Int) {
    val color: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color(0xFFDDDDDD)
}

// Compose foundation's text context menu builder under its renamed name p0.a_2, plain: the labels
// of the items added to the menu, in order.
package p0

class a_2 {
    @JvmField val items = ArrayList<String>()
}

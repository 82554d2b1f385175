// Stands in for Compose UI's PopupProperties under the renamed name j0.f0_2: whether the popup takes
// the focus.
package j0

class f0_2(@JvmField val focusable: Boolean = true)

// Stands in for Compose UI's AccessibilityAction under the renamed name z2.a_2: a label and the
// action it runs.
package z2

class a_2(@JvmField val label: String?, @JvmField val action: Function0<*>?)

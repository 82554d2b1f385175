// Compose UI's AccessibilityAction under the renamed name z2.a_2: its label a and action b.
package z2

class a_2(@JvmField val a: String?, @JvmField val b: Function0<Boolean>?)

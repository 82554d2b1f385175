package accessibility

/**
 * Stands in for androidx's AccessibilityActionCompat: an action id and its label.
 */
class ActionCompat(@JvmField val id: Int, @JvmField val label: String?)

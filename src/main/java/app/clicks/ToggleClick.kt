package app.clicks

import app.proxy.ui.AppItem

/** A card's click (kind 1): picks or unpicks the app, its card's checked state, and tells the counter. */
class ToggleClick(private val app: AppItem, private val onToggle: Function1<*, *>, private val checked: g1.q2_2, private val kind: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val picked = !(checked.value as Boolean)
        app.isSelected = picked
        (checked as g1.z0).value = picked
        (onToggle as Function1<Boolean, Any?>).invoke(picked)
    }
}

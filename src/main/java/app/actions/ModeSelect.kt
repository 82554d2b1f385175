package app.actions

/** A proxy mode chip's click (kind 2): hands the chip's label on as the chosen mode. */
class ModeSelect(private val kind: Int, private val onSelect: Function1<*, *>, private val label: String) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as Function1<String, Any?>).invoke(label)
    }
}

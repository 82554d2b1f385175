// Compose's LegacyTextFieldState (the state behind a basic text field) under the renamed name
// app.actions.InputState, with the parts that its change handlers use: focus and selection-handle
// states, the last text, the selection and composition ranges, the value callback, the keyboard
// actions (KeyboardActionRunner: the action for an IME action number, if any is set) and the
// field's recompose scope (RecomposeScopeHandle, whose owner invalidates it). HandleState is
// Compose's selection-handle state.
package app.actions

import composition.ObservableState
import composition.SimpleObservableState
import input.StyledText

enum class HandleState { None, Selection, Cursor }

class KeyboardActionRunner(private val actions: Map<Int, () -> Unit>) {
    /** Runs the action set for imeAction; whether there was one. */
    fun runAction(imeAction: Int): Any? {
        val action = actions[imeAction] ?: return false
        action()
        return true
    }
}

interface ScopeOwner {
    fun invalidate(scope: RecomposeScopeHandle, instance: Any?): Any?
}

class RecomposeScopeHandle(@JvmField val owner: ScopeOwner?)

class InputState(
    @JvmField val onValueChange: Function1<Any?, Any?>,
    @JvmField val keyboardActions: KeyboardActionRunner,
    @JvmField val recomposeScope: RecomposeScopeHandle,
) {
    @JvmField val hasFocusState: ObservableState = SimpleObservableState(false)
    @JvmField val handleState: ObservableState = SimpleObservableState(HandleState.None)
    @JvmField val primaryHandleVisible: ObservableState = SimpleObservableState(false)
    @JvmField val secondaryHandleVisible: ObservableState = SimpleObservableState(false)
    @JvmField var lastText: StyledText? = null

    var selectionRange: Long = 0L
        private set
    var compositionRange: Long = 0L
        private set

    fun setSelectionRange(range: Long) {
        selectionRange = range
    }

    fun setCompositionRange(range: Long) {
        compositionRange = range
    }
}

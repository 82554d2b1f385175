/*
 * Passes one-argument input callbacks to an InputState, with kind picking the branch. Kind 0
 * records focus, kind 1 applies a new field value, and higher kinds run the keyboard action for an
 * IME action. Kind 2 drops that action's result, while other kinds return it.
 */
package app.actions

import composition.ObservableState
import input.FieldValue
import input.ImeActionValue
import textcore.RangePacking

class TextChangeHandler : (Any?) -> Any? {
  @JvmField
  val kind: Int

  @JvmField
  val owner: InputState

  constructor(owner: InputState, value: Int) : super() {
    this.kind = value
    this.owner = owner
  }

  override fun invoke(p1: Any?): Any? {
    when (this.kind) {
      0 -> {
        val focused = p1 as Boolean
        (this.owner.hasFocusState as ObservableState).setValue(focused)
        return Unit
      }

      // When the text really changed, the handle state is reset to None and one handle flag is
      // cleared: the primary one if it is set, otherwise the secondary one. Every value then
      // zeroes the selection and composition ranges, reaches onValueChange, and invalidates the
      // recompose scope when that scope has an owner.
      1 -> {
        val state = this.owner
        val primary = state.primaryHandleVisible
        val value = p1 as FieldValue
        val newText = value.styledText.text
        val previous = state.lastText
        if (newText != previous?.text) {
          (state.handleState as ObservableState).setValue(HandleState.None)
          if ((primary as ObservableState).getValue() as Boolean) {
            (primary as ObservableState).setValue(false)
          } else {
            (state.secondaryHandleVisible as ObservableState).setValue(false)
          }
        }
        val zero: Long = RangePacking.zero
        state.setSelectionRange(zero)
        state.setCompositionRange(zero)
        state.onValueChange.invoke(value)
        val scope = state.recomposeScope
        val scopeOwner = scope.owner
        if (scopeOwner != null) {
          scopeOwner.invalidate(scope, null)
        }
        return Unit
      }

      2 -> {
        val action = p1 as ImeActionValue
        this.owner.keyboardActions.runAction(action.value)
        return Unit
      }

      else -> {
        val action = p1 as ImeActionValue
        return this.owner.keyboardActions.runAction(action.value)
      }
    }
  }
}

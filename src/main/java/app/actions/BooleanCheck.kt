/*
 * Checks whether a StateOwner's current text equals the text its latest layout result was built
 * from. Kinds 0 and 1 answer false when there is no owner and otherwise hand the comparison to a
 * kind 2 instance.
 */
package app.actions

import composition.ObservableState
import textcore.LayoutOutcome

class BooleanCheck : () -> Any? {
  @JvmField
  val kind: Int

  @JvmField
  val owner: StateOwner?

  constructor(owner: StateOwner?, value: Int) : super() {
    this.kind = value
    this.owner = owner
  }

  override fun invoke(): Any? {
    return when (this.kind) {
      0 -> {
        val owner = this.owner
        if (owner != null) BooleanCheck(owner, 2).invoke() as Boolean else false
      }

      1 -> {
        val owner = this.owner
        if (owner != null) BooleanCheck(owner, 2).invoke() as Boolean else false
      }

      else -> {
        val owner: StateOwner = this.owner!!
        val text = owner.text
        val result = (owner.layoutResultState as ObservableState).getValue() as LayoutOutcome?
        val input = result?.input
        val resultText = if (result != null && input != null) input.text else null
        // A missing layout result or input gives null here, so any non-null text then counts as
        // different.
        text == resultText
      }
    }
  }
}

// A compiled checkbox composable under the readable name screens.ToggleCheckbox: a toggle that
// shows the state and hands a tap to onToggle (the stand-in's Switch).
package screens

import androidx.compose.material3.Switch
import runtime.GroupComposer
import runtime.ToggleState

fun ToggleCheckbox(checked: ToggleState, onToggle: Function1<Any?, Any?>, composer: GroupComposer, changed: Int) {
    Switch(checked = checked.value == true, onCheckedChange = { onToggle(it) })
}

// Stands in for Compose's Animatable under the renamed name animation.VpnState that
// app/background/TaskCoroutine (its last kind) animates: animateTo sets the target at once.
package animation

import geometry.PackedValue

class VpnState(var value: PackedValue) {
    companion object {
        fun animateTo(state: VpnState, target: PackedValue, spec: Any) {
            state.value = target
        }
    }
}

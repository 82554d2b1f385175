// Compose's checked State of a toggle under the readable compiled-form name runtime.ToggleState.
package runtime

interface ToggleState : androidx.compose.runtime.State<Any?>

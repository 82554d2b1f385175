// Compose's Composer under the renamed name app.state.MutableValueState.
package app.state

interface MutableValueState

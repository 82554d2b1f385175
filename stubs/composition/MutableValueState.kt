// Compose's MutableState in compiled form under the renamed name composition.MutableValueState:
// the same state as composition.ObservableState.
package composition

typealias MutableValueState = ObservableState

// Compose's snapshot MutableState in compiled form (getValue/setValue) under the renamed name
// composition.ObservableState; SimpleObservableState holds one value.
package composition

interface ObservableState {
    fun getValue(): Any?
    fun setValue(value: Any?)
}

class SimpleObservableState(private var current: Any?) : ObservableState {
    override fun getValue(): Any? = current
    override fun setValue(value: Any?) {
        current = value
    }
}

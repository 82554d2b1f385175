// A compiled callback class that the build merged under the renamed name app.ui.callbacks.StateSetters;
// kind 9 (BannerLayoutContent's size callback) stores the reported size in the state.
package app.ui.callbacks

class StateSetters(private val state: g1.z0, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

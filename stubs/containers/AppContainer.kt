// Stands in for the Appodeal SDK's renamed session repository (containers.AppContainer): the
// object it wraps and the session times it was given.
package containers

class AppContainer(@JvmField val target: Any?) {
    @JvmField
    var times: Any? = null

    fun setTimes(times: Any?) {
        this.times = times
    }
}

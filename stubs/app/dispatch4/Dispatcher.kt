// A renamed merged Compose lambda app.dispatch4.Dispatcher (by kind), which CoroutineUtilsKt keeps as
// a shared value.
package app.dispatch4

class Dispatcher(@JvmField val kind: Int)

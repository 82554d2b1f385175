// Stands in for the back handler's callback of androidx.activity.compose (an OnBackPressedCallback
// that belongs to its host) under the renamed name callbacks.CallbackRegistry.
package callbacks

class CallbackRegistry(@JvmField val host: app.dispose.ComponentHost) : ConnectionStateStore()

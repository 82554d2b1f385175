// A holder of a callback under the renamed name platform.CallbackHolder.
package platform

class CallbackHolder(@JvmField val callback: Function0<*>)

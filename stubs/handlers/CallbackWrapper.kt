// A compiled callback holder under the readable name handlers.CallbackWrapper: the function it wraps.
package handlers

class CallbackWrapper(@JvmField val callback: Function1<*, *>)

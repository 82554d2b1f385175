// Stands in for a library's callback holder under the readable compiled-form name
// handlers.CallbackWrapper, which app/proxy/ui/ActionLambda kind 2 makes from a stored function:
// it holds that function.
package handlers

class CallbackWrapper(@JvmField val callback: Function1<*, *>)

// Stands in for a navigation result under its renamed name app.actions.ActionResult: the key of the
// screen it is for and its payload.
package app.actions

class ActionResult(@JvmField val key: Any?, @JvmField val payload: Any?)

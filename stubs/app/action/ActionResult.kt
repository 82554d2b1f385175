// The argument type of a no-op callback of app/setup/ModuleSetup (a navigation action's result); the first commit
// lacks it. A plain type: the callback only casts its argument.
package app.action

interface ActionResult

// The argument type of a no-op callback of app/setup/ModuleSetup (a lazy list's event listener); the first commit
// lacks it. A plain type: the callback only casts its argument.
package app.events

interface EventListener

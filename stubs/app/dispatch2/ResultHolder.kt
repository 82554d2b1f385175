// The argument type of a no-op callback of app/setup/ModuleSetup (a result holder that a layout callback takes); the first commit
// lacks it. A plain type: the callback only casts its argument.
package app.dispatch2

interface ResultHolder

// The argument type of a no-op callback of app/setup/ModuleSetup (a message that a screen's action callback takes); the first commit
// lacks it. A plain type: the callback only casts its argument.
package app.messages

interface Message2

// The argument type of a no-op callback of app/setup/ModuleSetup (the lifecycle effect scope that the home screen's analytics runs in); the first commit
// lacks it. A plain type: the callback only casts its argument.
package app.ui5

interface LifecycleScope

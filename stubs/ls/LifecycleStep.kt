// kotlinx.coroutines' SharingCommand under its renamed name ls.LifecycleStep (ls = kotlinx.coroutines.flow).
package ls

typealias LifecycleStep = kotlinx.coroutines.flow.SharingCommand

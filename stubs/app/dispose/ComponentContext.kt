// Stands in for the context that androidx.activity.compose's back handler runs its dispatcher in
// (its coroutine scope), under the renamed name app.dispose.ComponentContext.
package app.dispose

class ComponentContext(@JvmField val scope: kotlinx.coroutines.CoroutineScope)

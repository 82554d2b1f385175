// Stands in for androidx.lifecycle's LifecycleOwner under the renamed name lifecycle.LifecycleOwner.
package lifecycle

interface LifecycleOwner : androidx.lifecycle.LifecycleOwner

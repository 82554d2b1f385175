// androidx.lifecycle's Lifecycle.State (served) under the renamed name lifecycles.LifecycleStage.
package lifecycles

typealias LifecycleStage = androidx.lifecycle.Lifecycle.State

// Stand-in for a library's pending action under its renamed name: the same run-once task as
// deferred.DeferredTask.
package pending

typealias PendingAction = deferred.DeferredTask

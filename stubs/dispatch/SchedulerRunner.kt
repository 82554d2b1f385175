// WorkManager's Schedulers.schedule under the name that TaskRunner kind 14 calls: the same as
// dispatch.WorkerScheduler.
package dispatch

typealias SchedulerRunner = WorkerScheduler

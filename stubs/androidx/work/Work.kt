// Stands in for androidx WorkManager: a worker class run on a coroutine, once or every interval,
// under a unique name until that name is cancelled. No persistence across processes.
package androidx.work

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WorkerParameters(val uniqueName: String, val runAttemptCount: Int)

abstract class ListenableWorker(val applicationContext: Context, val workerParams: WorkerParameters) {

  sealed class Result {
    object Success : Result()
    object Failure : Result()
    object Retry : Result()

    companion object {
      @JvmStatic fun success(): Result = Success
      @JvmStatic fun failure(): Result = Failure
      @JvmStatic fun retry(): Result = Retry
    }
  }
}

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
  abstract suspend fun doWork(): Result
}

enum class ExistingPeriodicWorkPolicy { KEEP, UPDATE, CANCEL_AND_REENQUEUE }

/** A worker to run every repeatInterval, the first time at once. */
class PeriodicWorkRequest(val workerClass: Class<out CoroutineWorker>, val repeatInterval: Long, val unit: TimeUnit)

class WorkManager private constructor(private val context: Context) {

  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val running = ConcurrentHashMap<String, Job>()

  fun enqueueUniquePeriodicWork(uniqueWorkName: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) {
    if (policy == ExistingPeriodicWorkPolicy.KEEP && running[uniqueWorkName]?.isActive == true) return
    running.remove(uniqueWorkName)?.cancel()
    running[uniqueWorkName] = scope.launch {
      var attempt = 0
      while (isActive) {
        val constructor = request.workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
        constructor.isAccessible = true
        val worker = constructor.newInstance(context, WorkerParameters(uniqueWorkName, attempt++))
        try {
          // The returned Result is dropped, so a retry() waits the full interval here instead of
          // the library's backoff.
          worker.doWork()
        } catch (e: Exception) {
          if (e is kotlinx.coroutines.CancellationException) throw e
        }
        // The interval is used as given; the library raises periodic intervals below fifteen
        // minutes to fifteen minutes.
        delay(request.unit.toMillis(request.repeatInterval))
      }
    }
  }

  fun cancelUniqueWork(uniqueWorkName: String) {
    running.remove(uniqueWorkName)?.cancel()
  }

  companion object {
    @Volatile private var instance: WorkManager? = null

    @JvmStatic
    fun getInstance(context: Context): WorkManager =
      instance ?: synchronized(this) { instance ?: WorkManager(context.applicationContext ?: context).also { instance = it } }
  }
}

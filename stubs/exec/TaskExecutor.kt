package exec

/**
 * Stands in for an ad SDK's task executor.
 */
interface TaskExecutor {
  fun execute(runnable: Runnable)
}

// Stand-in for kotlinx.coroutines' CancellableContinuation<Unit> as the renamed Delay contract
// names it: what resumes after a delay.
package continuations

fun interface ResumableTask {
    fun resumeTask()
}

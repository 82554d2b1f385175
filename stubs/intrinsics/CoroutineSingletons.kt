// Stands in for kotlin's CoroutineSingletons under the renamed name intrinsics: its
// COROUTINE_SUSPENDED is the real suspension marker.
package intrinsics

object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

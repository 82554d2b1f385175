// Stands in for kotlin's CoroutineSingletons under its renamed name ep.a_2: its
// COROUTINE_SUSPENDED is the real suspension marker.
package ep

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

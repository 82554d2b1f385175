package pointer

/**
 * Stands in for Compose's pointer-interop dispatch state.
 */
enum class DispatchState {
  Unknown,
  Dispatching,
  NotDispatching,
}

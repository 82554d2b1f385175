package adloading

/**
 * How an ad network's SDK initialisation ended, published by its provider's initState.
 */
sealed interface InitResult

object InitSuccessResult : InitResult

/** The SDK reported errors at its start; the start is tried again. */
object InitFailureResult : InitResult

/** The initialisation gave up; why is in the StopReason. */
interface StopReason : InitResult

typealias LoadFailure = Failed

package ad.display

/**
 * Stands in for an ad SDK's renamed load error: the message that tells what failed.
 */
open class AdLoadRequest(@JvmField val message: String)

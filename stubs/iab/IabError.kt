package iab

/**
 * Stands in for the IAB SDK's error: a code and message.
 */
class IabError(@JvmField val code: Int, @JvmField val message: String)

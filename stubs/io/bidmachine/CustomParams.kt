package io.bidmachine

/**
 * Stands in for BidMachine's CustomParams: the named parameters of a request.
 */
class CustomParams {
    @JvmField val params = LinkedHashMap<String, String?>()

    fun addParam(key: String, value: String?): CustomParams {
        params[key] = value
        return this
    }
}

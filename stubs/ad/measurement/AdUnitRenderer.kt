// Stands in for an ad SDK's renamed ad-unit renderer and app request (not served): render keeps the
// last request that it was given.
package ad.measurement

class AppRequest(val location: String)

open class AdUnitRenderer {
    var lastRequest: AppRequest? = null

    open fun render(appRequest: AppRequest) {
        lastRequest = appRequest
    }
}

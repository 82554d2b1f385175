/*
 * On any callback, ignores the value and renders the stored request.
 */
package ad.measurement

class AppRequestListener(val owner: AdUnitRenderer, val appRequest: AppRequest) {
    fun onCallback(value: String) {
        owner.render(appRequest)
    }
}

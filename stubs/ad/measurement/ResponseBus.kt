// An ad SDK's event bus under the name that ResponseHandler's buses have: callbacks by response.
package ad.measurement

class ResponseBus {
    @JvmField
    val callbacks: MutableMap<AppResponse, MutableList<ResponseCallback>> = LinkedHashMap()

    fun subscribe(response: AppResponse, callback: ResponseCallback) {
        callbacks.getOrPut(response) { ArrayList() }.add(callback)
    }
}

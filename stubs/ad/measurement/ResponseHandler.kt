// An ad SDK's response handler under the renamed name ad.measurement.ResponseHandler: its
// response and error buses.
package ad.measurement

open class ResponseHandler {
    @JvmField
    val responseBus = ResponseBus()

    @JvmField
    val errorBus = ResponseBus()
}

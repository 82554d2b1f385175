// Stands in for a renamed ad SDK's retry controller: retrySignal holds the last signal posted.
package retry

class RetryController {
    val retrySignal = Signal()

    class Signal {
        @Volatile
        var value: Boolean? = null

        fun post(value: Boolean) {
            this.value = value
        }
    }
}

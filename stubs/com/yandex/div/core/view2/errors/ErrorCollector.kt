// Stands in for DivKit's ErrorCollector (not served): it keeps its error observers; a removes one.
package com.yandex.div.core.view2.errors

class ErrorCollector {
    val observers = mutableListOf<Function2<*, *, *>>()

    companion object {
        @JvmStatic
        fun a(collector: ErrorCollector, observer: Function2<*, *, *>) {
            collector.observers.remove(observer)
        }
    }
}

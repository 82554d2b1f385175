// Stands in for DivKit's ErrorModel (not served): it keeps its state observers; a removes one.
package com.yandex.div.core.view2.errors

class ErrorModel {
    val observers = mutableListOf<Function1<*, *>>()

    companion object {
        @JvmStatic
        fun a(model: ErrorModel, observer: Function1<*, *>) {
            model.observers.remove(observer)
        }
    }
}

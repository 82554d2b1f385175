// Stands in for DivKit's Disposable (not served): a subscription that close() ends.
package com.yandex.div.core

fun interface Disposable : java.io.Closeable {
    override fun close()
}

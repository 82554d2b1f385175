package com.yandex.div.data

/**
 * Stands in for DivKit's Hashable: a structural hash of a model value.
 */
interface Hashable {
    fun hash(): Int
}

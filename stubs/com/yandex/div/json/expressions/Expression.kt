package com.yandex.div.json.expressions

/**
 * Stands in for DivKit's Expression: here always a constant, its raw value.
 */
data class Expression<T>(@JvmField val rawValue: T)

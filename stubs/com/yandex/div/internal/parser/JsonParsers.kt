// Stands in for DivKit's JSON parser helpers (not served) under their renamed member: b is the
// validator that accepts every value.
package com.yandex.div.internal.parser

object JsonParsers {
    fun b(value: Any?): Boolean = true
}

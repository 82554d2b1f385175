// Stands in for DivKit's JSON model types: a value that writes itself as JSON, a value with a
// cached structural hash, and an expression (here a constant value).
package com.yandex.div.json

import org.json.JSONObject

interface JSONSerializable {
    fun writeToJSON(): JSONObject
}

// Stands in for the renamed interface of an ad SDK's rendering model (io.Keyed) that its enums
// implement: each constant's string key.
package io

interface Keyed {
    fun getKey(): String
}

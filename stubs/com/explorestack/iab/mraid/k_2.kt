package com.explorestack.iab.mraid

/**
 * Stands in for a renamed Media3 Allocator that a media period is created with; it hands out
 * buffers of one size.
 */
open class k_2(@JvmField val individualAllocationSize: Int) {
    fun allocate(): ByteArray = ByteArray(individualAllocationSize)
}

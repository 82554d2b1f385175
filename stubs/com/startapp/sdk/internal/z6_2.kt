// Stands in for the StartApp SDK's renamed internal (com.startapp.sdk.internal.z6_2, not served):
// a value tied to its owner; a pairs one with another, or (given an lb) starts a chain of none.
package com.startapp.sdk.internal

class z6_2(@JvmField val owner: kb?, @JvmField val next: z6_2?) {
    /** The owner of a chain that a(lb) starts. */
    @JvmField
    var source: lb? = null

    companion object {
        @JvmStatic
        fun a(owner: lb): z6_2 = z6_2(null, null).also { it.source = owner }

        @JvmStatic
        fun a(owner: kb, next: z6_2): z6_2 = z6_2(owner, next)
    }
}

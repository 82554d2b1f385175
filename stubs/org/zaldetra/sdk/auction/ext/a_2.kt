package org.zaldetra.sdk.auction.ext

/** Stands in for a renamed Bidon SDK auction value (what `dispatch.EventHolder` holds as its second kind): a plain holder. */
class a_2(@JvmField val value: Any?) {
    /** The merged lambda form that a serializer's descriptor builder takes (value, kind). */
    constructor(value: Any?, kind: Int) : this(value)
}

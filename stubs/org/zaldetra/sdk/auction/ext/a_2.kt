package org.zaldetra.sdk.auction.ext

/** Stands in for a renamed Bidon SDK auction value (what `dispatch.EventHolder` holds as its second kind): a plain holder. */
class a_2(@JvmField val value: Any?)

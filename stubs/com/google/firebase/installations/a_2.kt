package com.google.firebase.installations

import dns.ResolveFailure
import dns.ResolveResult
import dns.ResolvedAddresses
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable

/**
 * Stands in for the renamed merged class com.google.firebase.installations.a_2, which the first
 * commit lacks; only its role that `dns.DnsLookup` calls (kind 9): the system lookup of [host],
 * run on DnsLookup's executor so that it can time out.
 */
class a_2(private val host: String, @JvmField val kind: Int) : Callable<ResolveResult> {
    override fun call(): ResolveResult = try {
        ResolvedAddresses(InetAddress.getAllByName(host).toList())
    } catch (e: UnknownHostException) {
        ResolveFailure(e)
    }
}

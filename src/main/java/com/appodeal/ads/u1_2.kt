package com.appodeal.ads

import ads.util.ping
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Socket
import kotlin.coroutines.Continuation

/**
 * One probe of the internet check (app/ads/coroutines/InternetCheckCoroutine.kt internetCheck):
 * connects to host:port within 2 s and gives the time taken in ms (on a failure, the line that
 * the check logs for it), whether it connected, and "host/port".
 */
class u1_2(private val port: String, private val host: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Triple<Any?, Boolean, String> {

    override suspend fun invoke(p1: CoroutineScope): Triple<Any?, Boolean, String> {
        val (elapsed, reached) = withContext(Dispatchers.IO) { Socket().ping(host, port.toInt(), 2000) }
        return Triple(if (reached) elapsed else "$host/$port: no connection after $elapsed ms", reached, "$host/$port")
    }
}

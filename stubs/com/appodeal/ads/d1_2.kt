// Stands in for an ad SDK's renamed compiled suspend lambda (com.appodeal.ads.d1_2); kind 14 measures
// a download cache: the bytes of the files in its storage folder.
package com.appodeal.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import storage.CacheStorage

class d1_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        14 -> (target as CacheStorage).directory.walk().filter { it.isFile }.sumOf { it.length() }
        else -> null
    }
}

// Stand-in for a renamed Appodeal SDK suspend lambda (not served): kind 4 runs a pending action;
// kind 14 measures a download cache: the bytes of the files in its storage folder.
package com.appodeal.ads

import storage.CacheStorage

class d1_2(val kind: Int, val target: Any?, val completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        4 -> {
            (target as actions.PendingAction).run()
            Unit
        }
        14 -> (target as CacheStorage).directory.walk().filter { it.isFile }.sumOf { it.length() }
        else -> Unit
    }
}

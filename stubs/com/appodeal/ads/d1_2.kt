// Stand-in for a renamed Appodeal SDK suspend lambda (not served): kind 4 runs a pending action.
package com.appodeal.ads

class d1_2(val kind: Int, val target: Any?, val completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        if (kind == 4) (target as actions.PendingAction).run()
        return Unit
    }
}

// kotlinx.coroutines' CoroutineExceptionHandler.Key under its renamed name (app/vpn2/VpnExceptionHandler).
package app.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler

object v_2 {
    @JvmField
    val b: CoroutineExceptionHandler.Key = CoroutineExceptionHandler.Key
}

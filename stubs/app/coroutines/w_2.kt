// kotlinx.coroutines' CoroutineExceptionHandler under its renamed name (app/vpn2/VpnExceptionHandler).
package app.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler

interface w_2 : CoroutineExceptionHandler

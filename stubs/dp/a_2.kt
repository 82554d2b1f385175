// Kotlin's AbstractCoroutineContextElement under its renamed name (the base of
// app/vpn2/VpnExceptionHandler).
package dp

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class a_2(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key)

// Stands in for an ad SDK's renamed external coroutine scope of its download cache (scopes.CacheScope).
package scopes

import kotlinx.coroutines.CoroutineScope

interface CacheScope : CoroutineScope

// Stands in for an ad SDK's renamed download cache storage (storage.CacheStorage): the folder of
// cached files and the dispatcher that its disk work runs on.
package storage

import java.io.File
import kotlin.coroutines.CoroutineContext

class CacheStorage(@JvmField val directory: File, @JvmField val dispatcher: CoroutineContext)

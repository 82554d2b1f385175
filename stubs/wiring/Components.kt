// Stands in for kotlin-reflect's DeserializationComponents (renamed wiring.Components): its storage manager.
package wiring

import storage.CacheManager

class Components(@JvmField val storageManager: CacheManager)

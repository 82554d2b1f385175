/*
 * Computes every level tag once at initialisation and holds a synchronized, insertion-ordered tag
 * map.
 */
package app.host

import app.logging.LogLevel
import java.util.Collections
import java.util.LinkedHashMap
import levels.LevelTags

object LitDefaults {
    val levels = LogLevel.entries.map(LevelTags::toTag)
    val tagCache = Collections.synchronizedMap(LinkedHashMap<String, String>())
}

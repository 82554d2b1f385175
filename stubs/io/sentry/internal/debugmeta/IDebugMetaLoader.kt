// Stands in for Sentry's IDebugMetaLoader (Sentry is not served), which c_2 (tag 0) implements.
package io.sentry.internal.debugmeta

import java.util.Properties

interface IDebugMetaLoader {
    fun loadDebugMeta(): List<Properties>?
}

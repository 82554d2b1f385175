/*
 * Bundles a flow, two collaborators and a supplier that may return a cached PageEvent or null.
 */
package app.paging.flow

import com.explorestack.iab.mraid.b0_2
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.flow.Flow

class PagingDataHolder(
    val flow: Flow<*>,
    val debugMetaCollector: c_2,
    val mraidController: b0_2,
    val cachedPageEvent: () -> PageEvent?
)

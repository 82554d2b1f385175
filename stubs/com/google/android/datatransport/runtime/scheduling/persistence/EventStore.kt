// Stand-in for Google datatransport's EventStore (not served).
package com.google.android.datatransport.runtime.scheduling.persistence

import com.google.android.datatransport.runtime.TransportContext

interface EventStore {
    fun cleanUp(): Int
    /**
     * Unlike datatransport's persist, this returns nothing, not the stored event.
     */
    fun persist(context: TransportContext?, event: com.google.android.datatransport.runtime.EventInternal?)
    fun loadActiveContexts(): Iterable<TransportContext>
}

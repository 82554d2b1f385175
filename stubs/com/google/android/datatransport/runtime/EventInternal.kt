// Stand-in for Google datatransport's EventInternal (not served).
package com.google.android.datatransport.runtime

class EventInternal(@JvmField val name: String = "")

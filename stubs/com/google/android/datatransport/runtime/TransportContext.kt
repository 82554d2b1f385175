// Stand-in for Google datatransport's TransportContext (not served): where events go.
package com.google.android.datatransport.runtime

class TransportContext(@JvmField val backendName: String = "")

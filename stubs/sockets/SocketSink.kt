// Stands in for a renamed library's socket sink (sockets.SocketSink): writes to the socket of its
// AdCacheController (variant 5).
package sockets

import ad.measurement.AdCacheController
import java.net.Socket
import okio.ForwardingSink
import okio.sink

class SocketSink(owner: AdCacheController) : ForwardingSink((owner.primary as Socket).sink())

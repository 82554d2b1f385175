// Stands in for a renamed library's socket source (sockets.SocketSource): reads from the socket
// of its AdCacheController (variant 5).
package sockets

import ad.measurement.AdCacheController
import java.net.Socket
import okio.ForwardingSource
import okio.source

class SocketSource(owner: AdCacheController) : ForwardingSource((owner.primary as Socket).source())

// Stands in for the Vungle SDK's NetworkUnreachable (not served): the network is unreachable.
package com.vungle.ads

class NetworkUnreachable : VungleError(6, "The network is unreachable")

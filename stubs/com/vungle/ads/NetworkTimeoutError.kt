// Stands in for the Vungle SDK's NetworkTimeoutError (not served): the network timed out.
package com.vungle.ads

class NetworkTimeoutError : VungleError(5, "The network timed out")

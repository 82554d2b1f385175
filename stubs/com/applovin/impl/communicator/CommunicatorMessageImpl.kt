// Stand-in for AppLovin's communicator message (AppLovin is not served).
package com.applovin.impl.communicator

class CommunicatorMessageImpl(@JvmField val topic: String = "") {
    var delivered = false
}

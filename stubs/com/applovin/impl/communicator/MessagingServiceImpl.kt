// Stand-in for AppLovin's messaging service (AppLovin is not served): delivers a message.
package com.applovin.impl.communicator

object MessagingServiceImpl {
    @JvmStatic
    fun d(message: CommunicatorMessageImpl) {
        message.delivered = true
    }
}

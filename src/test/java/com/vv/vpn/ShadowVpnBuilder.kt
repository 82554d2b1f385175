package com.vv.vpn

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The tun device of the tests: the builder keeps the addresses and routes it is given (the
 * platform's parsing needs libcore) and establish() hands out the read end of a pipe, whose write
 * end a test fills as the device's traffic.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {

    @RealObject
    lateinit var realBuilder: VpnService.Builder

    @Implementation
    protected fun addAddress(address: String, prefixLength: Int): VpnService.Builder = realBuilder.also { addresses += "$address/$prefixLength" }

    @Implementation
    protected fun addRoute(address: String, prefixLength: Int): VpnService.Builder = realBuilder.also { routes += "$address/$prefixLength" }

    @Implementation
    protected fun addDnsServer(address: String): VpnService.Builder = realBuilder

    @Implementation
    protected fun addDisallowedApplication(packageName: String): VpnService.Builder = realBuilder.also { disallowed += packageName }

    @Implementation
    protected fun addAllowedApplication(packageName: String): VpnService.Builder = realBuilder.also { allowed += packageName }

    @Implementation
    protected fun establish(): ParcelFileDescriptor {
        val (read, write) = ParcelFileDescriptor.createPipe()
        tunWriter = write
        return read
    }

    companion object {
        val addresses = mutableListOf<String>()
        val routes = mutableListOf<String>()
        val disallowed = mutableListOf<String>()
        val allowed = mutableListOf<String>()

        /** The write end of the last tun handed out. */
        @Volatile
        var tunWriter: ParcelFileDescriptor? = null
    }
}

package com.vv.vpn

import android.os.ParcelFileDescriptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor

/**
 * The hand-over of the tun descriptor by its number (detachFd, adoptFd), which the platform does
 * with libcore's descriptor ownership: here the number names the descriptor that was handed over,
 * and closing the detached descriptor leaves it open until the number is adopted.
 */
@Implements(ParcelFileDescriptor::class)
class ShadowTunDescriptor : ShadowParcelFileDescriptor() {

    @RealObject
    lateinit var descriptor: ParcelFileDescriptor

    @Implementation
    fun detachFd(): Int = lastNumber.incrementAndGet().also { detached[it] = descriptor }

    /** As on the platform, closing a descriptor whose number was handed over leaves it open. */
    @Implementation
    public override fun close() {
        if (!detached.containsValue(descriptor)) super.close()
    }

    companion object {
        private val lastNumber = AtomicInteger()
        private val detached = ConcurrentHashMap<Int, ParcelFileDescriptor>()

        @JvmStatic
        @Implementation
        fun adoptFd(fd: Int): ParcelFileDescriptor = detached.remove(fd)!!
    }
}

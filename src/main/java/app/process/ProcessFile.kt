package app.process

import android.net.LocalSocket
import java.io.File
import java.io.FileDescriptor
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * The listening end of a management socket at [value], the path that the process is told to
 * connect to ("management <path> unix"). The host that runs the app here has no unix-socket calls
 * under android.net, so the socket listens on loopback and the file holds its port; [accept]
 * hands the process's connection on as a LocalSocket. Descriptors can't cross that link:
 * the ones set for sending stay on this side.
 */
open class ProcessFile(val value: File) {

    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    init {
        value.parentFile?.mkdirs()
        value.writeText(server.localPort.toString())
    }

    /** Waits for the process to connect; the socket listens for this one connection only. */
    fun accept(): LocalSocket {
        server.soTimeout = 30_000
        try {
            return LoopbackLocalSocket(server.accept())
        } finally {
            close()
        }
    }

    fun close() {
        server.close()
        value.delete()
    }

    private class LoopbackLocalSocket(private val link: Socket) : LocalSocket() {
        private val descriptor = FileDescriptor()
        override fun getInputStream(): InputStream = link.getInputStream()
        override fun getOutputStream(): OutputStream = link.getOutputStream()
        /** null once closed, as a closed LocalSocket gives. */
        override fun getFileDescriptor(): FileDescriptor? = if (link.isClosed) null else descriptor
        override fun getAncillaryFileDescriptors(): Array<FileDescriptor>? = null
        override fun setFileDescriptorsForSend(fds: Array<FileDescriptor>?) {}
        override fun close() = link.close()
    }
}

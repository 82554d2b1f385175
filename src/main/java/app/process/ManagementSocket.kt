/*
 * The base for a line-based client over a LocalSocket. Subclasses supply handleLine, readSocket
 * feeds each received line to it, and sendCommand writes commands terminated by a newline.
 * Coroutines in this scope run on the IO dispatcher under a SupervisorJob, so one failing child
 * doesn't cancel its siblings, and their uncaught exceptions are only logged. socket must be
 * assigned before any read or send.
 */
package app.process

import app.background.ManagementClient
import android.net.LocalSocket
import tunnel.VpnServiceCallbacks as SocketListener
import kotlinx.coroutines.SupervisorJob
import app.logging.LogConfig as j
import app.logging.LogLevel as m_2
import java.io.File
import java.io.FileDescriptor
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

public abstract class ManagementSocket(
  sockFile: File,
  private val listener: SocketListener,
) : CoroutineScope {
  /**
   * This is assigned outside the constructor. sendCommand checks isInitialized, but readSocket and
   * receiveFd assume it is already set.
   */
  internal lateinit var socket: LocalSocket
  override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineErrorHandler(this)
  /**
   * Holds the descriptors received alongside lines, appended in arrival order.
   */
  internal val fds = LinkedList<FileDescriptor>()
  /**
   * Volatile, so a change made on another thread is seen at the read loop's next check.
   */
  @Volatile internal var running = true
  /**
   * Matches each non-printable character so it can be stripped from received lines before
   * handleLine.
   */
  internal val nonPrintable = Regex("\\P{Print}")
  internal val reader = FileStore(sockFile, this)

  /**
   * Returns the first descriptor attached to the socket's latest read. It returns null when none
   * arrived or when reading them threw; the failure is logged, not rethrown.
   */
  internal fun receiveFd(): FileDescriptor? {
    try {
      val descriptors = socket.ancillaryFileDescriptors
      if (descriptors != null) {
        return descriptors.firstOrNull()
      }
    } catch (e: Exception) {
      val logger = ManagementClient.logger
      val tag = logger.tag
      if ((logger.config as j).minSeverity <= m_2.Error) {
        logger.log(m_2.Error, tag, "couldn't read fds from socket", e)
      }
    }
    return null
  }

  @Suppress("BlockingMethodInNonBlockingContext")
  public fun sendCommand(command: String) {
    // Blank commands are dropped without logging.
    if (command.isBlank()) return

    if (!::socket.isInitialized) {
      val logger = ManagementClient.logger
      val tag = logger.tag
      if ((logger.config as j).minSeverity <= m_2.Info) {
        logger.log(m_2.Info, tag, "Socket isn't initialized.", null)
      }
      return
    }

    val sock = socket

    // A null descriptor means the socket has been closed, so the command is logged at info level
    // and dropped.
    val fdServer = sock.fileDescriptor
    if (fdServer == null) {
      val logger = ManagementClient.logger
      val tag = logger.tag
      if ((logger.config as j).minSeverity <= m_2.Info) {
        logger.log(m_2.Info, tag, "Socket is closed. Ignoring command send: \"$command\"", null)
      }
      return
    }

    try {
      with(socket.outputStream) {
        write((command + "\n").toByteArray())
        flush()
      }
      val logger = ManagementClient.logger
      val tag = logger.tag
      if ((logger.config as j).minSeverity <= m_2.Debug) {
        logger.log(m_2.Debug, tag, "[S] -> '$command'", null)
      }
    } catch (e: Exception) {
      val message = e.message
      // A bad file descriptor error returns silently. A broken pipe is reported to the listener as
      // fatal. Any other failure is logged along with the command.
      if (message != null && "bad file descriptor" in message.lowercase()) {
        return
      }
      if (message != null && "broken pipe" in message.lowercase()) {
        (listener as io.sentry.internal.debugmeta.c_2).onFatalError(message)
        return
      }

      val logger = ManagementClient.logger
      val tag = logger.tag
      if ((logger.config as j).minSeverity <= m_2.Error) {
        logger.log(m_2.Error, tag, "Couldn't send command: \"$command\"", e)
      }
    }
  }

  public abstract suspend fun handleLine(line: String)
}

/*
 * Reads the management socket line by line until the stream ends or running turns false. Any file
 * descriptor that arrived with a line is collected into fds first, then the line goes to
 * handleLine with its non-printable characters stripped. A read error ends the loop, and "socket
 * closed" or "Connection reset by peer" ends it without logging. The reader is closed on every
 * exit.
 */
package app.process

import app.background.ManagementClient
import app.logging.LogConfig as j
import app.logging.LogLevel as m_2
import java.io.BufferedReader
import java.io.FileDescriptor
import java.io.InputStreamReader

internal suspend fun ManagementSocket.readSocket() {
  BufferedReader(InputStreamReader(socket.inputStream)).use { reader ->
    try {
      while (running) {
        // A null line means the stream has ended, which stops the loop just as running turning
        // false does.
        val line = reader.readLine() ?: break
        val fd = receiveFd()
        if (fd != null) {
          fds += fd
          val logger = ManagementClient.logger
          val tag = logger.tag
          if ((logger.config as j).minSeverity <= m_2.Debug) {
            // The descriptor number is only reachable through the hidden getInt$ method
            val fdNumber = FileDescriptor::class.java.getDeclaredMethod("getInt$").invoke(fd) as Int
            logger.log(m_2.Debug, tag, "[R] -> fd rcvd: $fdNumber", null)
          }
        }
        val logger = ManagementClient.logger
        val tag = logger.tag
        if ((logger.config as j).minSeverity <= m_2.Debug) {
          logger.log(m_2.Debug, tag, "[R] -> '$line'", null)
        }
        handleLine(nonPrintable.replace(line, ""))
      }
    } catch (e: Exception) {
      val message = e.message
      if (message != "socket closed" && message != "Connection reset by peer") {
        val logger = ManagementClient.logger
        val tag = logger.tag
        if ((logger.config as j).minSeverity <= m_2.Error) {
          logger.log(m_2.Error, tag, "Error occurred while reading from management socket.", e)
        }
      }
    }
  }
}

package logger

import android.os.Process
import androidx.room.util.performSuspending
import app.db.entity.LogItem
import app.host.DefaultHost
import app.host.LitDao
import app.host.LitDefaults
import app.logging.LogLevel
import app.logging.LogWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import levels.LevelTags
import platform.Platform
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The log writer that keeps each line in the log table `lit` of the app's database, where the
 * logs screen reads them. Each line is written in the background.
 */
class DatabaseLogger(val dao: Lazy<LitDao>, private val scope: CoroutineScope) : LogWriter() {
    override fun write(severity: LogLevel, message: String, tag: String, t: Throwable?) {
        scope.launch { writeLogEntry(message, severity, tag, t) }
    }

    // The steps of the writer's coroutine (BackgroundTaskContinuation kind 12).
    private suspend fun writeLogEntry(message: String, severity: LogLevel, tag: String, error: Throwable?) {
        var text = error?.let {
            val writer = StringWriter()
            it.printStackTrace(PrintWriter(writer))
            "${prefix.value} $message\nSTACKTRACE: $writer"
        } ?: "${prefix.value} $message"
        // Texts longer than 8192 characters are cut to their first 8191.
        if (text.length > 8192) {
            text = text.substring(0, 8191)
        }
        val entry = LogItem(0L, text, LevelTags.toTag(severity), System.currentTimeMillis(), tag)
        entry.logText = Platform.Android.convert(entry.logText)
        // Tags go through the shared cache, which the tag filter of the logs screen reads.
        entry.tag = LitDefaults.tagCache.computeIfAbsent(entry.tag) { Platform.Android.convert(it) } ?: "<no tag>"
        val daoImpl = dao.value as DefaultHost
        performSuspending(daoImpl.database, false, true) { daoImpl.insert(it, entry) }
    }

    companion object {
        /** Marks the lines of one run of the app: its process id. */
        val prefix: Lazy<String> = lazy { "[${Process.myPid()}]" }
    }
}

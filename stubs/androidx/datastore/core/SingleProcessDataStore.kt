// Stand-in for androidx.datastore:datastore-core's file-backed DataStore (not served by Maven
// Central): one file, read once on first use and kept in memory, written whole on each change.
package androidx.datastore.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

internal class SingleProcessDataStore<T>(
    private val produceFile: () -> File,
    private val serializer: Serializer<T>,
) : DataStore<T> {

    private val file: File by lazy(produceFile)

    // Holds NOT_READ until the file has been read; one read is shared by all readers.
    private val state = MutableStateFlow<Any?>(NOT_READ)
    private val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    override val data: Flow<T> = flow {
        load()
        emitAll(state.map { it as T })
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun updateData(transform: suspend (t: T) -> T): T = mutex.withLock {
        val current = state.value.let { if (it === NOT_READ) readFile() else it as T }
        val updated = transform(current)
        if (updated != current) writeFile(updated)
        state.value = updated
        updated
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun load(): T {
        val loaded = state.value
        if (loaded !== NOT_READ) return loaded as T
        return mutex.withLock {
            val again = state.value
            if (again !== NOT_READ) again as T else readFile().also { state.value = it }
        }
    }

    private suspend fun readFile(): T = withContext(Dispatchers.IO) {
        try {
            FileInputStream(file).use { serializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            if (file.exists()) throw e
            serializer.defaultValue
        }
    }

    private suspend fun writeFile(value: T) = withContext(Dispatchers.IO) {
        file.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        FileOutputStream(scratch).use { out ->
            serializer.writeTo(value, out)
            out.fd.sync()
        }
        if (!scratch.renameTo(file)) throw IOException("Unable to rename $scratch to $file")
    }

    private companion object {
        val NOT_READ = Any()
    }
}

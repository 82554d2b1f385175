package source

import decoder.InputBuffer
import io.sentry.internal.debugmeta.c_2

/**
 * Stands in for Media3's SampleStream under its renamed name (its format holder is the renamed
 * `io.sentry.internal.debugmeta.c_2`).
 */
interface SampleSource {
    fun isReady(): Boolean
    fun maybeThrowError()
    fun readData(formatHolder: c_2, buffer: InputBuffer, readFlags: Int): Int
    fun skipData(positionUs: Long): Int
}

// WorkManager's WorkTypeConverters under the renamed name converters.TypeConverters: the integer
// and blob columns of the workspec table back to their types.
package converters

import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import work.BackoffPolicy
import work.ContentUriTrigger
import work.NetworkType
import work.OutOfQuotaPolicy
import work.WorkState

object TypeConverters {
    @JvmStatic
    fun toWorkState(value: Int): WorkState =
        WorkState.entries.getOrNull(value) ?: throw IllegalArgumentException("Could not convert $value to State")

    @JvmStatic
    fun toBackoffPolicy(value: Int): BackoffPolicy =
        BackoffPolicy.entries.getOrNull(value) ?: throw IllegalArgumentException("Could not convert $value to BackoffPolicy")

    @JvmStatic
    fun toOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy =
        OutOfQuotaPolicy.entries.getOrNull(value) ?: throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")

    @JvmStatic
    fun toNetworkType(value: Int): NetworkType =
        NetworkType.entries.getOrNull(value) ?: throw IllegalArgumentException("Could not convert $value to NetworkType")

    /** An empty blob means no network request. */
    @JvmStatic
    fun toNetworkRequest(bytes: ByteArray?): ByteArray? = if (bytes == null || bytes.isEmpty()) null else bytes

    /** A count, then each trigger's URI and whether it fires for descendants; empty gives none. */
    @JvmStatic
    fun toContentUriTriggers(bytes: ByteArray?): Set<ContentUriTrigger> {
        val triggers = LinkedHashSet<ContentUriTrigger>()
        if (bytes == null || bytes.isEmpty()) return triggers
        try {
            ObjectInputStream(ByteArrayInputStream(bytes)).use { input ->
                repeat(input.readInt()) {
                    triggers.add(ContentUriTrigger(Uri.parse(input.readUTF()), input.readBoolean()))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return triggers
    }
}

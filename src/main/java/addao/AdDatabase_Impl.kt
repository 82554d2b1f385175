/*
 * Stores the ad vendor settings in table a_p and reads them back. Each AdProvider2 is one row: the
 * numbers and the vendor value go in their own columns, and the block set, tag list and extras map
 * go in as JSON text. Reads decode that text with the same three companion serializers. Each call
 * runs as one suspending Room call on db: clearing and saving write inside a transaction, and
 * reading uses a read-only connection.
 */
package addao

import ad.data.AdProvider2
import ads.dto.AdBlock
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.events.AdDatabase
import di.DependencyContainer
import encrypted.EncryptedString
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The generated form of [AdDatabase] over `a_p`: the collections are stored as JSON text.
 */
class AdDatabase_Impl(private val db: DependencyContainer) : AdDatabase() {

    /**
     * Deletes every row; since the work runs in a transaction, a failure part way leaves the table
     * unchanged.
     */
    override suspend fun clearProviders() = performSuspending(db, false, true) { connection ->
        connection.prepare("DELETE FROM `a_p`").use { it.step() }
        // The block ends in Unit so that the call returns nothing.
        Unit
    }

    /**
     * One prepared statement serves the whole list; an empty list inserts nothing, and a row that
     * clashes with a stored key replaces that row.
     */
    override suspend fun saveProviders(list: List<AdProvider2>) = performSuspending(db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `a_p` (`cache`,`v`,`ab`,`isw`,`rsw`,`bsw`,`tags`,`ea`) VALUES (?,?,?,?,?,?,?,?)").use { statement ->
            for (item in list) {
                statement.bindLong(1, item.cacheVersion.toLong())
                statement.bindText(2, item.vendor.value)
                // BLOCKS also decodes this column in getProviders, so the writer and the reader
                // must keep the same serializer.
                statement.bindText(3, Json.encodeToString(BLOCKS, item.adBlocks))
                statement.bindLong(4, item.interstitialShowWeight.toLong())
                statement.bindLong(5, item.rewardedShowWeight.toLong())
                statement.bindLong(6, item.bannerShowWeight.toLong())
                statement.bindText(7, Json.encodeToString(TAGS, item.tags))
                statement.bindText(8, Json.encodeToString(EXTRAS, item.ea))
                statement.step()
                // Reset lets the statement run again for the next item; every pass binds all eight
                // parameters, so no value carries over.
                statement.reset()
            }
        }
    }

    /**
     * Read-only connection, no transaction.
     */
    override suspend fun getProviders(): List<AdProvider2> = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT * FROM `a_p`").use { stmt ->
            val columns = listOf("cache", "v", "ab", "isw", "rsw", "bsw", "tags", "ea").map { getColumnIndexOrThrow(stmt, it) }
            // The column indices are looked up by name, so the order of the table's columns
            // doesn't matter; a missing column throws before any row is read.
            val result = ArrayList<AdProvider2>()
            while (stmt.step()) {
                // The arguments follow the constructor's order, and the integer columns are
                // narrowed with toInt.
                result += AdProvider2(
                    stmt.getLong(columns[0]).toInt(),
                    EncryptedString(stmt.getText(columns[1])),
                    Json.decodeFromString(BLOCKS, stmt.getText(columns[2])),
                    stmt.getLong(columns[3]).toInt(),
                    stmt.getLong(columns[4]).toInt(),
                    stmt.getLong(columns[5]).toInt(),
                    Json.decodeFromString(TAGS, stmt.getText(columns[6])),
                    Json.decodeFromString(EXTRAS, stmt.getText(columns[7])),
                )
            }
            // An empty table gives an empty list.
            result
        }
    }

    /**
     * One serializer per collection column, shared by the save and the read.
     */
    private companion object {
        val BLOCKS = SetSerializer(AdBlock.serializer())
        val TAGS = ListSerializer(String.serializer())
        val EXTRAS = MapSerializer(String.serializer(), String.serializer())
    }
}

/*
 * Room query lambda that returns every vc row whose ltt plus t is below currentTime. Each row is
 * mapped to a VpnConfig, with v4 passed through streamHost.flow.toEncrypted.
 */
package app.host

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.VpnConfig

class VocabExpiredQuery(
	val t: Long,
	val currentTime: Long,
	val streamHost: StreamHost
) : (SQLiteConnection) -> List<VpnConfig> {

	override fun invoke(content: SQLiteConnection): List<VpnConfig> {
		val rawSql = buildString {
			// Strict < here and strict > in VocabByCodeOrTagQuery mean a row whose ltt + t equals
			// currentTime is in neither result, as with ltt 900, t 500 and currentTime 1400.
			append("SELECT * FROM vc where (ltt + ?) < ?")
		}
		val statement = content.prepare(rawSql)
		val map = mutableListOf<VpnConfig>()

		try {
			var arg = 1
			statement.bindLong(arg++, t)
			statement.bindLong(arg++, currentTime)

			val index1 = getColumnIndexOrThrow(statement, "id")
			val index2 = getColumnIndexOrThrow(statement, "sid")
			val index3 = getColumnIndexOrThrow(statement, "code")
			val index4 = getColumnIndexOrThrow(statement, "tag")
			val index5 = getColumnIndexOrThrow(statement, "v4")
			val index6 = getColumnIndexOrThrow(statement, "ltt")

			// The SQL has no order by clause, so the row order is not fixed.
			while (statement.step()) {
				val id1 = statement.getLong(index1)
				val sid2 = statement.getLong(index2)
				val code3 = statement.getText(index3)
				val tag4 = statement.getText(index4)
				val v45 = statement.getText(index5)

				val flow = streamHost.flow
				val v46 = flow.toEncrypted(v45)
				val ltt7 = statement.getLong(index6)

				map.add(
					VpnConfig(
						id1.toInt(),
						sid2.toInt(),
						code3,
						tag4,
						v46,
						ltt7
					)
				)
			}
		} finally {
			statement.close()
		}

		return map
	}
}

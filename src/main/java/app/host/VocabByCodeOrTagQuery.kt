/*
 * Room query lambda over vc that returns unexpired configs whose code (mode 0) or tag (any other
 * mode) equals codeOrTag, lowest ltt first. Each row's v4 text goes through
 * streamHost.flow.toEncrypted before it becomes part of a VpnConfig.
 */
package app.host

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.VpnConfig

class VocabByCodeOrTagQuery(
	val codeOrTag: String,
	val t: Long,
	val currentTime: Long,
	val streamHost: StreamHost,
	val mode: Int
) : (SQLiteConnection) -> List<VpnConfig> {

	override fun invoke(content: SQLiteConnection): List<VpnConfig> {
		val rawSql = buildString {
			if (mode == 0) {
				// Keeps rows whose ltt plus t exceeds currentTime: ltt 1000, t 500 and currentTime
				// 1400 give 1500 > 1400, so that row is kept.
				append("SELECT * FROM vc where code = ? and (ltt + ?) > ? order by ltt")
			} else {
				append("SELECT * FROM vc where tag = ? and (ltt + ?) > ? order by ltt")
			}
		}

		val statement = content.prepare(rawSql)
		val map = mutableListOf<VpnConfig>()
		try {
			var arg = 1
			// Binds follow placeholder order: the code or tag, then t, then currentTime.
			statement.bindText(arg++, codeOrTag)
			statement.bindLong(arg++, t)
			statement.bindLong(arg++, currentTime)

			val index1 = getColumnIndexOrThrow(statement, "id")
			val index2 = getColumnIndexOrThrow(statement, "sid")
			val index3 = getColumnIndexOrThrow(statement, "code")
			val index4 = getColumnIndexOrThrow(statement, "tag")
			val index5 = getColumnIndexOrThrow(statement, "v4")
			val index6 = getColumnIndexOrThrow(statement, "ltt")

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

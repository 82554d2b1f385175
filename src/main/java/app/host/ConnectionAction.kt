/*
 * One function object whose behaviour is picked by mode. Mode 0 maps vc rows into VpnConfig
 * objects, mode 1 calls a on a d0_2 scope for a run of positions, and any other mode inserts
 * payload into a list. The index field serves as the sid, the start position or the insert
 * position, depending on the mode. Payload and input must have the types that each mode casts to.
 */
package app.host

import androidx.compose.runtime.snapshots.Snapshot
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.VpnConfig
import i0.v_2
import j0.d0_2

class ConnectionAction(
	val index: Int,
	val mode: Int,
	val payload: Any?
) : Function1<Any?, Any?> {

	/**
	 * Fixes mode to 1, so payload is the v_2 that mode 1 casts.
	 */
	constructor(payload: v_2, index: Int) : this(index, 1, payload)

	override fun invoke(input: Any?): Any? {
		when (mode) {
			// Loads the configs stored for the sid held in index
			0 -> {
				// Mode 0 needs a StreamHost payload (the vc DAO) and an SQLiteConnection input; other
				// types throw ClassCastException.
				val streamHost = payload as StreamHost
				val content = input as SQLiteConnection
				val statement = content.prepare("SELECT * FROM vc where sid = ?")
				val map = mutableListOf<VpnConfig>()
				try {
					statement.bindLong(1, index.toLong())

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

			// Schedules the nested prefetch of the items following index
			1 -> {
				val state = payload as v_2
				val scope = input as d0_2
				Snapshot.withoutReadObservation { state.a }
				var count = scope.a
				// A count of -1 falls back to 2, so with index 5 the loop calls a(5) and a(6).
				if (count == -1) {
					count = 2
				}
				for (i in 0 until count) {
					scope.a(index + i)
				}
				return Unit
			}

			else -> {
				// Returns the Boolean from addAll; an index past the list size throws
				// IndexOutOfBoundsException.
				@Suppress("UNCHECKED_CAST")
				return (input as MutableList<Any?>).addAll(index, payload as Collection<Any?>)
			}
		}
	}
}

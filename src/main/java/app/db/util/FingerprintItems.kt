package app.db.util

import app.db.entity.DeviceIdType
import app.db.entity.FingerprintItem

/** Replaces this set's items of [type] with those of [source]. */
fun MutableSet<FingerprintItem>.copyItemsOfType(source: Set<FingerprintItem>, type: DeviceIdType) {
    removeAll { it.type == type }
    addAll(source.filter { it.type == type })
}

/** The items of [type]; with a [note], only those that carry it. */
fun Set<FingerprintItem>.filterByType(type: DeviceIdType, note: String?): List<FingerprintItem> =
    filter { it.type == type && (note == null || it.note == note) }

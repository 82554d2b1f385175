/*
 * Holds one log entry. id is a JVM transient field, so Java serialization skips it, yet it still
 * takes part in equals, hashCode and toString.
 */
package app.db.entity

import kotlin.jvm.Transient

data class LogItem(
    @Transient val id: Long,
    var logText: String,
    val logLevel: String,
    val createdAt: Long,
    var tag: String,
) {
    // tag is hashed and printed before createdAt
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + logText.hashCode()
        result = result * 31 + logLevel.hashCode()
        result = result * 31 + tag.hashCode()
        return result * 31 + createdAt.hashCode()
    }

    override fun toString(): String {
        return "LogItem(id=$id, logText=$logText, logLevel=$logLevel, tag=$tag, createdAt=$createdAt)"
    }
}

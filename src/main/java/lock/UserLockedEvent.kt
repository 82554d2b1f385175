package lock

import java.util.UUID

/** The backend locked this user (device id [id]); the splash shows [message]. */
data class UserLockedEvent(val id: UUID, val message: String)

/*
 * Models the init manager's states as a closed set: three stateless singletons and three data
 * classes that carry a load message with progress, a network error, or a lock with its id and
 * message. Because the interface is sealed, a when over these states can be exhaustive without an
 * else branch.
 */
package com.vv.common.init

import java.util.UUID
import neterror.NetError

/** The init manager's states; the splash step shows them. */
sealed interface InitManagerState {
    object Created : InitManagerState {

        /**
         * A value equals Created only when it is a Created, and a fixed hash code keeps every
         * equal value hashing alike.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is Created) return false

            return true
        }

        override fun hashCode(): Int = 89462378

        override fun toString(): String = "Created"
    }

    /**
     * Two Loading values are equal when both statusMsg and progress match.
     */
    data class Loading(
        val statusMsg: String,
        val progress: Float,
    ) : InitManagerState {

        override fun toString(): String = "Loading(statusMsg=$statusMsg, progress=$progress)"
    }

    object Initialized : InitManagerState {

        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is Initialized) return false

            return true
        }

        override fun hashCode(): Int = -174543530

        override fun toString(): String = "Initialized"
    }

    data class ErrorState(val netError: NetError) : InitManagerState {

        override fun toString(): String = "ErrorState(netError=$netError)"
    }

    /**
     * Two UserLocked values are equal only when both guid and lockMessage match.
     */
    data class UserLocked(
        val guid: UUID,
        val lockMessage: String,
    ) : InitManagerState {

        override fun toString(): String = "UserLocked(guid=$guid, lockMessage=$lockMessage)"
    }

    object NeedRefresh : InitManagerState {

        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is NeedRefresh) return false

            return true
        }

        override fun hashCode(): Int = -1104546841

        override fun toString(): String = "NeedRefresh"
    }
}

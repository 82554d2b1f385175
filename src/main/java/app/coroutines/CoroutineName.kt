/*
 * Names a coroutine as a context element stored under the companion key, so adding another
 * CoroutineName to a context replaces the old one.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineName(
        val name: String
) : AbstractCoroutineContextElement(CoroutineName) {

        companion object Key : CoroutineContext.Key<CoroutineName>

        /**
         * Two instances are equal exactly when their names match, and hashCode uses the name alone
         * to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CoroutineName) return false

                val that = other
                if (name != that.name) return false

                return true
        }

        override fun hashCode(): Int {
                return name.hashCode()
        }

        override fun toString(): String = "CoroutineName($name)"
}

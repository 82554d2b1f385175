// Stands in for Firebase sessions' UuidGenerator: next() makes a random UUID.
package com.google.firebase.sessions

import java.util.UUID

class UuidGenerator {
    fun next(): UUID = UUID.randomUUID()
}

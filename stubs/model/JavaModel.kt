// Stands in for kotlin-reflect's Java model types (JavaElement values and types) under the
// renamed names that its annotation classes implement.
package model

import java.lang.reflect.Type

interface JavaValue

interface JavaType {
    fun getType(): Type

    fun getAnnotations(): Collection<*>
}

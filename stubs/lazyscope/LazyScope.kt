// kotlin-reflect's lazy Java member scope under the renamed name lazyscope.LazyScope: its
// classifiers by name.
package lazyscope

import names.NameIdentifier

open class LazyScope(private val classifiers: Map<NameIdentifier, Any> = emptyMap()) {
    fun classifierNamed(name: NameIdentifier): Any? = classifiers[name]
}

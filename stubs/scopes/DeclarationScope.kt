// kotlin-reflect's MemberScope under the renamed name scopes.DeclarationScope: its functions and
// variables by name.
package scopes

import names.NameIdentifier

open class DeclarationScope(
    private val functions: Map<NameIdentifier, List<Any>> = emptyMap(),
    private val variables: Map<NameIdentifier, List<Any>> = emptyMap(),
) {
    fun functionsNamed(name: NameIdentifier): Collection<Any> = functions[name].orEmpty()

    fun variablesNamed(name: NameIdentifier): Collection<Any> = variables[name].orEmpty()
}

// Compose's FontWeight under the renamed name that compiled-form code uses.
package app.lambda

class DependencyContainer(val weight: Int) {
    companion object {
        @JvmField
        val styleWeight = DependencyContainer(400)

        @JvmField
        val resolvedWeight = DependencyContainer(500)
    }
}

// Stands in for Compose's renamed State (app.runtime.ItemStateSource): a value read on demand.
package app.runtime

interface ItemStateSource {
    val value: Any?
}

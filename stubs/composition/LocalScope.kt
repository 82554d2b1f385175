// Stands in for Compose's CompositionLocalConsumerModifierNode under a renamed name: a node that reads composition locals.
package composition

interface LocalScope

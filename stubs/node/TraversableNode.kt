// Stands in for Compose's TraversableNode under its renamed name: a modifier node found by its key.
package node

open class TraversableNode(val traverseKey: Any?)

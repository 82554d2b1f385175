// Stands in for a library's stack entry under the renamed name stack.StackEntry: its depth.
package stack

class StackEntry(@JvmField val depth: Int)

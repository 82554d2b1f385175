// Stands in for the navigator library's (Voyager's) StackEvent under its renamed name: the last
// change made to a navigator's stack, which `app/model`'s switch maps read.
package stack

enum class StackAction { Push, Replace, Pop, Idle }

// A compiled suspend lambda (a two-argument function: scope and continuation) under its renamed name.
package suspending

typealias SuspendBlock = Function2<Any?, Any?, Any?>

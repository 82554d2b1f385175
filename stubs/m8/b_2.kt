// An ad SDK's embedded-browser intent factory under its renamed name m8.b_2: a function from the
// URL to the Intent that opens it.
package m8

typealias b_2 = Function1<Any?, Any?>

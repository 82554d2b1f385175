// kotlin's Function4 under the renamed name app.functions.QuadFunction.
package app.functions

typealias QuadFunction<A, B, C, D, R> = Function4<A, B, C, D, R>

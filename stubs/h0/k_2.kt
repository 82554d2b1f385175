// Stands in for Compose foundation's scroll state under the renamed name h0.k_2: the scroll offset;
// also a lazy layout's measure policy under that name (a: the stand-in lays its items out itself,
// so the result is the items measured so far).
package h0

class k_2(@JvmField var value: Int = 0) {
    fun a(scope: j0.u_2, constraints: Long): Any = scope.e
}

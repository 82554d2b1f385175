// The second argument of the compiled composable s0.l_2.a under its renamed name q0.c_2 (a Compose
// library type that the first commit lacks); callers only hand it on.
package q0

class c_2

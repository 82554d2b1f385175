// The first argument of the compiled composable s0.l_2.a under its renamed name q0.g_2 (a Compose
// library type that the first commit lacks); callers only hand it on.
package q0

class g_2

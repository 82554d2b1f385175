// The argument type of the compiled composable a0.f_2 under its renamed name a0.c_2 (a Compose
// library type that the first commit lacks); callers only hand it on.
package a0

class c_2

// Compose UI's TextStyle in its compiled form under a second renamed name (the same as c3.p0_2).
package app.dispatch2

typealias p0_2 = c3.p0_2

// Compose's Recomposer.State under another renamed name, g1.o1_2 (the stand-in ServiceState).
package g1

typealias o1_2 = ServiceState

// DataStore's internal Final state under its renamed name w4.SerializerFactory: the stand-in h0_2 of State.kt.
package w4

typealias SerializerFactory = h0_2

// Compose UI's MeasurePolicy under its renamed name p2.m0_2: the stand-in's policy that makes a
// node's view.
package p2

typealias m0_2 = f0.LinearPolicy

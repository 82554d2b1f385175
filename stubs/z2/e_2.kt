// Stands in for Compose UI's LiveRegionMode (polite) under the renamed name z2.e_2.
package z2

class e_2

// Stands in for an ad SDK's impression tracker under the renamed name fk.a_2.
package fk

class a_2

// Stands in for an ad SDK's location listener state under the renamed name i.l0_2.
package i

class l0_2

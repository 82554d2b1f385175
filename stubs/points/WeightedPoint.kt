// Stands in for a library's weighted point under the renamed name points.WeightedPoint: its order and weight.
package points

class WeightedPoint(@JvmField val order: Int, @JvmField val weight: Float)

// Stands in for kotlin's Function marker type under the renamed name yo.e_2.
package yo

typealias e_2 = kotlin.Function<*>

// kotlin's IntRange under the renamed name app.ranges.IndexRange.
package app.ranges

typealias IndexRange = IntRange

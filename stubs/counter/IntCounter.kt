// Stands in for kotlin's Ref.IntRef (a mutable captured Int) under the renamed name
// counter.IntCounter, whose field the code names value.
package counter

class IntCounter {
    @JvmField
    var value: Int = 0
}

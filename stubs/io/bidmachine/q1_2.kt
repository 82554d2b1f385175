// Stands in for BidMachine's ad listener under the renamed name io.bidmachine.q1_2: a shown, b
// impression, c closed.
package io.bidmachine

interface q1_2 {
    fun a()
    fun b()
    fun c()
}

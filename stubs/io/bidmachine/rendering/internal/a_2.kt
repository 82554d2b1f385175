// BidMachine's rendering view under its renamed name, as app/dispatch/BackCallbackAdapter (kind 0)
// hands it a back press (`a`). A plain type with that member.
package io.bidmachine.rendering.internal

interface a_2 {
    fun a()
}

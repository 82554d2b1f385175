// An ad SDK's ad element under its renamed name nn.w_2 (not in the first commit): a its log tag, n
// the ad forms that it still waits for.
package nn

class w_2(@JvmField val a: String) {
    @JvmField val n: MutableSet<ads.AdController> = LinkedHashSet()
}

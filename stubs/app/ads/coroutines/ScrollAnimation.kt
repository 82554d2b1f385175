// Compose foundation's bring-into-view animation under the renamed name that DispatchTask names: the
// scroll distance it animates towards.
package app.ads.coroutines

class ScrollAnimation {
    @JvmField
    var targetValue = 0f
}

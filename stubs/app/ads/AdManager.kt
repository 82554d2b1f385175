// Stands in for an ad SDK's creative-rendering engine's ad (its named elements and their commands)
// under the renamed name app.ads.AdManager, which the engine's load listener (app/ads/AdLoadListener)
// is handed; the built code reads only its event handler (app/ads/PlayCallback).
package app.ads

class AdManager {
    @JvmField
    var handler: AdEventHandler? = null
}

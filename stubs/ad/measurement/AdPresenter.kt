// Stands in for an ad SDK's renamed ad presenter (ad.measurement.AdPresenter): the display that
// shows the ad, with its event dispatcher, mediation and impression.
package ad.measurement

import reporting.AdRecord

interface AdPresenter {
    val display: Display?

    class Display(@JvmField val events: Events, @JvmField val mediation: Any?, @JvmField val impression: Any?)

    class Events(@JvmField val dispatcher: AdRecord.Dispatcher)
}

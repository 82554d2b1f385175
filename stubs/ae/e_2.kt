// A renamed ad SDK lambda ae.e_2 that fills a JSON object from a MAX ad (kind 6: its revenue).
package ae

import com.appodeal.ads.ext.JsonObjectBuilder
import com.applovin.mediation.MaxAd

class e_2(private val ad: Any?, private val kind: Int) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.hasValue("revenue", (ad as MaxAd).revenue)
    }
}

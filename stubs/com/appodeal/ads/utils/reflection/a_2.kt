// Stand-in for the Appodeal SDK's consent form provider under its renamed name (not served): no
// consent form is served.
package com.appodeal.ads.utils.reflection

import android.content.Context
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import app.db.entity.FingerprintItem
import app.db.entity.FingerprintItemSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json

class a_2() : OnUserEarnedRewardListener {
    /**
     * Another role of the merged class (kinds 24, 25 and 27): the reward listener that the Ad
     * Manager adapters hand to RewardedAd.show. It holds no target: the adapters report the ad's
     * events through its full-screen callback, so the reward is not handed on from here.
     */
    constructor(kind: Int) : this()

    override fun onUserEarnedReward(item: RewardItem) {}

    fun a(context: Context): Result<Any> = Result.failure(IllegalStateException("No consent form"))

    /**
     * The same renamed class's static j (another of its merged roles, which app/state/
     * TaskDispatchFunction case 19 calls): the database's type converter of a device's fingerprint
     * column, the JSON that app.host.HostLambda writes, back to its items.
     */
    companion object {
        private val fingerprints = SetSerializer(FingerprintItemSerializer)

        fun j(text: String): Set<FingerprintItem> = Json.decodeFromString(fingerprints, text)
    }
}

/*
 * Implements several unrelated listener and factory interfaces in one object. Most of these
 * overrides return fixed values or new objects and ignore their arguments. The kind field records
 * which role an instance was built for, and the Context constructor sets it to 5. Two members do
 * real work: loadConsent turns a callback-based load into a suspend call, and onExpired handles an
 * expired bid token. The companion holds a shared instance slot and a decoder from a string to a
 * set of FingerprintItem values.
 */
package com.appodeal.ads.utils.reflection

import android.content.Context
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.ConsentResultCallback
import com.appodeal.consent.ConsentManager
import com.explorestack.protobuf.k5_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.adapters.aps.R
import em.k_2
import em.m_2
import fs.p_2
import g6.i_2
import g6.l_2
import g6.q_2
import app.db.entity.FingerprintItem
import hl.c0_2
import hl.i0_2
import hl.r_2
import io.bidmachine.BidToken
import io.bidmachine.ExpirationListener
import io.bidmachine.c1_2
import io.bidmachine.e1_2
import io.bidmachine.media3.common.b_2
import java.util.LinkedHashSet
import kotlinx.coroutines.suspendCancellableCoroutine
import vg.d_2
import x.z_2
import app.json.c_2

class CallbackHub :
    OnUserEarnedRewardListener,
    z_2, k5_2, k_2, q_2, h8.a_2, r_2, ExpirationListener<BidToken> {

    /** Selects which callback behaviour this instance stands for. */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 5
        context.applicationContext
    }

    /**
     * Returns a new hl.o_2 on every call, whatever the id and type.
     */
    override fun track_2(id: Int, type: Int): i0_2 {
        return hl.o_2()
    }

    override fun B(playlist: l_2, mediaPlaylist: i_2?): q6.k_2 {
        return g6.p_2(playlist, mediaPlaylist)
    }

    /**
     * This method and the four after it return zero for any input.
     */
    override fun q(): Float {
        return 0f
    }

    override fun x(value: Float): Long {
        return 0L
    }

    override fun H(value: Float, time: Long): Float {
        return 0F
    }

    override fun J(value: Float, velocity: Float, time: Long): Float {
        return 0f
    }

    override fun y(value: Float, velocity: Float): Float {
        return 0f
    }
    private fun onRewardCompleted(reward: RewardItem) {}
    private fun onRewardDismissed(reward: RewardItem) {}
    private fun onRewardReceived(reward: RewardItem) {}
    override fun onUserEarnedReward(reward: RewardItem) {
        val selector = kind
    }
    override fun d(value: c0_2) {}
    /**
     * This builds the same parser type as B, with l_2.n and no media playlist.
     */
    override fun createPlaylistParser(): q6.k_2 {
        return g6.p_2(l_2.n, null)
    }

    /**
     * Together with e returning false, this factory reports that it supports no format, and asking
     * it for a parser always throws.
     */
    override fun g(format: b_2): m_2 {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun e(format: b_2): Boolean {
        return false
    }

    override fun f(format: b_2): Int  = 1

    override fun endTracks() {
    }

    /**
     * The coroutine stays suspended until one of the two callbacks resumes the continuation.
     * Cancelling the caller cancels the wait, but it does not stop the load that has already
     * started.
     */
    suspend fun loadConsent(context: Context): Result<Any?> =
        suspendCancellableCoroutine<Result<Any?>> { continuation ->
            ConsentManager.load(
                context,
                ConsentResultCallback(continuation, 1),
                ConsentResultCallback(continuation, 2)
            )
        }

    /**
     * Throws ClassCastException for anything other than a ListPreference. Returns the not-set
     * string when no entry is selected, otherwise the selected entry.
     */
    override fun b(preference: Preference): CharSequence? {
        val listPreference: ListPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.b.getString(R.string.not_set) else listPreference.entry
    }

    /**
     * The token is logged first, then its id is passed to e1_2.d, and destroyAdRequest runs last,
     * while the token is still intact for the earlier steps.
     */
    override fun onExpired(bidToken: BidToken) {
        mj.a_2.b(
            "BidTokenManager",
            c1_2(bidToken, 1)
        )
        e1_2.d(bidToken.id)
        bidToken.destroyAdRequest()
    }

    companion object {
        /**
         * Mutable and shared across callers. It is null until code outside this class assigns it.
         */
        @JvmField
        var instance: CallbackHub? = null

        @JvmStatic
        fun decodeFingerprints(fingerprint: String): Set<FingerprintItem> {
            val string = d_2.Android.a(fingerprint)
            // The input is first transformed by d_2.Android.a. One branch returns a new empty
            // LinkedHashSet. The other branch casts the decoded value to Set without checking its
            // element type, so a wrong element type only fails later when an element is read.
            @Suppress("UNCHECKED_CAST")
            return if (p_2.H0(string)) LinkedHashSet() else c_2.d.b(
                string,
                xs.c_2(
                    FingerprintItem.serializer(), 2
                )
            ) as Set<FingerprintItem>
        }
    }
}

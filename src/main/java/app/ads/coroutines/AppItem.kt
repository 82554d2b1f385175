/*
 * AppItem packs many unrelated roles into one class. Each constructor records an integer kind and
 * fills three untyped slots, primary, secondary and tertiary, and each interface method casts
 * those slots to the types its own role expects. The roles include a location source, a wrapper
 * around MediaCodec, a tunnel callback bridge that builds a TunnelConfig, a holder of three load
 * states with an atomic update path, ad event forwarders, and a combiner over three delegate
 * scopes that reads current, then isolation, then global. A method works only on an instance built
 * by the matching constructor; otherwise a cast fails with ClassCastException. The companion adds
 * placement of ad element views, the merging rules for load states, and a lastLocation cache
 * shared by all instances.
 */
package app.ads.coroutines

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.appodeal.ads.C0
import com.appodeal.ads.D0
import com.appodeal.ads.LocationData
import com.appodeal.ads.c5_2
import com.appodeal.ads.g5_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.o4_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.x3_2
import com.appodeal.ads.x5_2
import com.vv.vpn.service.MyVpnService
import io.bidmachine.TrackEventType
import io.sentry.h4
import io.sentry.h5_2
import io.sentry.n4_2
import io.sentry.r5_2
import io.sentry.v5_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import mobile.ClientCallbacks
import mobile.ClientTunnelConfig
import org.json.JSONObject
import ad.measurement.p9_2
import ads.util.DnsProbe
import app.logging.Logger2
import tunnel.TunnelConfig
import vpt.Vpt
import kotlin.Pair

/**
 * Most overrides cast a slot to the type one particular constructor stored there, so a method from
 * another role fails with ClassCastException. The class holds no other state.
 */
class AppItem : com.appodeal.ads.utils.l_2, LocationData, st.j0_2, i6.h_2, ClientCallbacks, sj.g_2, mj.b_2,
    fo.d_2, io.sentry.t0_2 {
    // Selects which of the merged roles this instance plays.
    @JvmField
    var kind: Int = 0;
    /**
     * First slot. For example it holds the MediaCodec in kind 23, the g5_2 location policy in kind
     * 12, the global delegate in the scope-combining kinds 28 and 29, and the refresh state in the
     * load-state holder.
     */
    @JvmField
    var primary: Any? = null;
    /**
     * Second slot. For example it holds the cached input buffer array in kind 23, the resolved
     * Location in kind 12, the isolation delegate, the prepend state, or the ho.h_2 listener that
     * the ad callbacks notify.
     */
    @JvmField
    var secondary: Any? = null;
    /**
     * Third slot. For example it holds the cached output buffer array, the location type 1 or 0,
     * the current delegate, the append state, or the ClientTunnelConfig saved by openTunnel for
     * clientReady.
     */
    @JvmField
    var tertiary: Any? = null;

    companion object {
        @JvmField
        var instance: AppItem? = null

        /**
         * Holds the last non-null location found by a kind 12 constructor and is shared by all
         * instances. Nothing here clears it, so a later lookup that fails keeps the older fix
         * available to instances built without a context or while the x3_2 flag is set.
         */
        @JvmField
        var lastLocation: Location? = null

        /**
         * Q adds the element's view to container, using params derived from the element's layout
         * record element.e.e. It returns without adding anything when element.n() gives null, and
         * it attaches the element to rootContainer only after the view is in place.
         */
        @JvmStatic
        fun Q(
            context: Context?,
            rootContainer: ViewGroup,
            container: wn.i_2,
            adElements: CopyOnWriteArrayList<*>,
            adElement: bn.e_2
        ) {
            // The cast throws ClassCastException for any bn.e_2 that is not a cn.a_2.
            val element = adElement as cn.a_2;
            val view = element.n() ?: return;
            val layout = element.e.e;
            val layoutWidth = layout.a;
            val layoutHeight = layout.b;
            val width = io.i_2.b(context, layoutWidth);
            val height = io.i_2.b(context, layoutHeight);
            // Sizes of zero or less become -1. For example, a layout.a whose io.i_2.b result is 0
            // yields width -1, while a positive result such as 120 is kept unchanged.
            val params = wn.h_2(if (width <= 0) -1 else width, if (height <= 0) -1 else height);
            params.c = layout.c;
            params.d = layout.d;
            // The last two margins are negated. For example, if io.i_2.b gives 8 for layout.k, the
            // third margin is set to -8.
            params.setMargins(
                io.i_2.b(context, layout.i),
                io.i_2.b(context, layout.j),
                -io.i_2.b(context, layout.k),
                -io.i_2.b(context, layout.l)
            );
            val top = layout.f;
            val bottom = layout.h;
            // When the height is positive and both a top and a bottom anchor exist, the single
            // rule 15 replaces the two edge anchors. Otherwise each edge is resolved separately by
            // params.a, which receives the sibling list adElements. io.i_2.b is called again on
            // the same input instead of reusing height.
            if (io.i_2.b(context, layoutHeight) > 0 && top != null && bottom != null) {
                params.addRule(15);
            } else {
                params.a(top, zn.q1_2.Top, 6, 3, 10, adElements);
                params.a(bottom, zn.q1_2.Bottom, 8, 2, 12, adElements);
            }
            val left = layout.e;
            val right = layout.g;
            // This mirrors the vertical case. A positive width with both a left and a right anchor
            // adds rule 14; otherwise each side is anchored through params.a.
            if (io.i_2.b(context, layoutWidth) > 0 && left != null && right != null) {
                params.addRule(14);
            } else {
                params.a(left, zn.q1_2.Left, 5, 1, 9, adElements);
                params.a(right, zn.q1_2.Right, 7, 0, 11, adElements);
            }
            container.addView(view, params);
            // Any failure in adElement.a is passed to fu.a_2.n and swallowed, so the view added
            // just before stays attached and Q returns normally.
            try {
                adElement.a(rootContainer);
            } catch (e: Throwable) {
                fu.a_2.n(e);
            }
        }

        /**
         * S builds a new combined snapshot. Refresh, prepend and append are each resolved by T
         * from four inputs: the matching state of the previous snapshot (notLoading when previous
         * is null), the source's refresh state, the source's own state for that slot, and the
         * mediator's state for that slot.
         */
        @JvmStatic
        fun S(item: AppItem, previous: f8.g_2?, source: f8.a0_2, mediator: f8.a0_2?): f8.g_2 {
            val notLoading: f8.y_2 = f8.x_2.c;
            val previousRefresh = previous?.a ?: notLoading;
            val sourceRefresh = source.a;
            // For refresh, the source's refresh state is passed both as sourceRefresh and as
            // sourceState.
            val refresh = T(previousRefresh, sourceRefresh, sourceRefresh, mediator?.a);
            val previousPrepend = previous?.b ?: notLoading;
            val prepend = T(previousPrepend, sourceRefresh, source.b, mediator?.b);
            val previousAppend = previous?.c ?: notLoading;
            val append = T(previousAppend, sourceRefresh, source.c, mediator?.c);
            return f8.g_2(refresh, prepend, append, source, mediator);
        }

        /**
         * T picks one state. With no remote state it returns sourceState. If previous is an
         * f8.w_2, it returns remoteState when both sourceRefresh and remoteState are f8.x_2, or
         * when remoteState is an f8.v_2; in any other case it keeps previous. If previous is not
         * an f8.w_2, it returns remoteState whatever the source says.
         */
        @JvmStatic
        fun T(previous: f8.y_2, sourceRefresh: f8.y_2, sourceState: f8.y_2, remoteState: f8.y_2?): f8.y_2 {
            if (remoteState == null) {
                return sourceState;
            }
            if (previous is f8.w_2) {
                if (sourceRefresh is f8.x_2 && remoteState is f8.x_2) {
                    return remoteState;
                }
                if (remoteState is f8.v_2) {
                    return remoteState;
                }
                return previous;
            }
            return remoteState;
        }
    }

    /**
     * Stores the arguments in order. clone_2 uses this constructor with type 28.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.kind = type;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Rotates the arguments: the first goes to tertiary, the second to primary and the third to
     * secondary. flag is ignored.
     */
    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, type: Int) {
        this.kind = type;
        this.tertiary = first;
        this.primary = second;
        this.secondary = third;
    }

    /**
     * The kind 12 location source resolves a Location into secondary and a presence flag into
     * tertiary. The getters below then apply the g5_2 policy held in primary.
     */
    constructor(context: Context?, b: g5_2) {
        this.kind = 12;
        this.primary = b;
        // The lookup is skipped when context is null or the x3_2 flag is true. In that case the
        // shared lastLocation is reused.
        if (context != null && !(x3_2.b.a.g as AtomicBoolean).get()) {
            val checkPermission = context.checkPermission(
                "android.permission.ACCESS_FINE_LOCATION",
                android.os.Process.myPid(),
                android.os.Process.myUid()
            );
            var location: Location? = null;
            // checkPermission returns 0 (PackageManager.PERMISSION_GRANTED) when granted. Coarse
            // permission is checked only if fine is not granted. With neither granted, location
            // stays null and secondary becomes null, not lastLocation.
            if (checkPermission == 0 || context.checkPermission(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    android.os.Process.myPid(),
                    android.os.Process.myUid()
                ) == 0
            ) {
                // The LocationManager is cached in g0_2.i behind a WeakReference so later
                // constructions reuse it. It is fetched again from the context once the reference
                // has been cleared.
                val reference: Reference<*>? = com.appodeal.ads.g0_2.i;
                val locationManager: LocationManager;
                if (reference != null && reference.get() != null) {
                    locationManager = com.appodeal.ads.g0_2.i.get() as LocationManager;
                } else {
                    locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
                    com.appodeal.ads.g0_2.i = WeakReference(locationManager);
                }
                var provider: String? = null;
                // On API 33 and above the fused provider is used. Older versions ask
                // getBestProvider with empty Criteria and enabledOnly false, so a disabled
                // provider can be chosen. A null provider skips the query.
                if (Build.VERSION.SDK_INT >= 33) {
                    provider = LocationManager.FUSED_PROVIDER;
                } else {
                    provider =
                        locationManager.getBestProvider(
                            Criteria(),
                            false /*enabledOnly*/
                        );
                }
                if (provider != null) {
                    try {
                        location = locationManager.getLastKnownLocation(provider);
                    } catch (e: SecurityException) {
                        Log.log(
                            "SDK",
                            "Location",
                            "failed to retrieve GPS location: permission not granted"
                        );
                    } catch (e: IllegalArgumentException) {
                        Log.log(
                            "SDK",
                            "Location",
                            "failed to retrieve GPS location: device has no GPS provider"
                        );
                    }
                }
            }
            // secondary always gets this lookup's result, even when it is null. Only a non-null
            // result updates the shared cache.
            this.secondary = location;
            if (location != null) {
                lastLocation = location;
            }
        } else {
            this.secondary = lastLocation;
        }
        // tertiary becomes 1 when a location is held and 0 otherwise. getDeviceLocationType
        // returns this value.
        this.tertiary = if ((this.secondary as Location?) != null) 1 else 0;
    }

    /**
     * Kind 2 keeps adPhaseParams in primary. It builds an a4.a0_2 through a.a_2.f with the
     * application context only when adPhaseParams.b is non-null; otherwise secondary stays null.
     */
    constructor(context: Context, hub: io.sentry.g3_2?, adPhaseParams: zn.e_2) {
        this.kind = 2;
        this.primary = adPhaseParams;
        val phase = adPhaseParams.b;
        var adContainer: a4.a0_2? = null;
        if (phase != null) {
            val applicationContext = context.applicationContext;
            adContainer = a.a_2.f(applicationContext, hub, phase);
        }
        this.secondary = adContainer;
    }

    constructor(listener: eh.i_2, log: Logger2) {
        this.kind = 24;
        this.primary = listener;
        this.secondary = log;
    }

    constructor(client: fo.c_2) {
        this.kind = 27;
        this.primary = client;
        this.secondary = ConcurrentHashMap<Any?, Any?>();
        this.tertiary = io.bidmachine.v0_2();
    }

    /**
     * The two derived slots come from f1_2.h and f1_2.g applied to source.e and source.f. The
     * casts throw if those fields hold other types.
     */
    constructor(source: p9_2) {
        this.kind = 19;
        this.primary = source;
        this.secondary = io.bidmachine.f1_2.h(source.e as tt.e_2?);
        this.tertiary = io.bidmachine.f1_2.g(source.f as tt.d_2?);
    }

    constructor(view: View) {
        this.kind = 21;
        this.primary = view;
        this.secondary = um.a_2.R(LazyThreadSafetyMode.NONE, a3.b_2(this, 5));
        this.tertiary = io.sentry.clientreport.a_2(view);
    }

    /**
     * Kind 15 chains through outer, which may be null, so nested instances form a linked structure
     * with arguments at each level.
     */
    constructor(classifierDescriptor: dq.j, arguments: List<*>, outer: AppItem?) {
        this.kind = 15;
        this.primary = classifierDescriptor;
        this.secondary = arguments;
        this.tertiary = outer;
    }

    /**
     * tertiary is assigned before primary, so j9.k_2, which receives this, already has the b2.b_2
     * available if it reads it during construction. W, X, c0, d0, e0 and f0 all work on this
     * b2.b_2.
     */
    constructor(d: b2.b_2) {
        this.kind = 1;
        this.tertiary = d;
        this.primary = j9.k_2(this, 4);
    }

    constructor(d: Context, v: LocationManager) {
        this.kind = 22;
        this.tertiary = i.l0_2();
        this.primary = d;
        this.secondary = v;
    }

    /**
     * Kind 23 wraps a MediaCodec. When x5.r_2.a is below 21, the buffer arrays are cached so
     * getInputBuffer and getOutputBuffer can index into them. Otherwise both slots stay null and
     * the per-index MediaCodec calls are used.
     */
    constructor(m: MediaCodec) {
        this.kind = 23;
        this.primary = m;
        if (x5.r_2.a < 21) {
            secondary = m.getInputBuffers();
            tertiary = m.getOutputBuffers();
        }
    }

    constructor(
        t: io.sentry.protocol.t_2,
        v: v5_2?,
        c: io.sentry.c_2?
    ) {
        this.kind = 29;
        this.primary = t;
        this.secondary = v;
        // tertiary is not c itself but the value pp.a_2.s derives from it.
        this.tertiary = pp.a_2.s(c, null, null, null);
    }

    /**
     * The copy shares d's primary and secondary by reference and rebuilds tertiary through
     * pp.a_2.s. It throws ClassCastException unless d was built with these slot types.
     */
    constructor(d: AppItem) :
            this(d.primary as io.sentry.protocol.t_2, d.secondary as v5_2?, d.tertiary as io.sentry.c_2?) {
        this.kind = 29;
    }

    /**
     * Kind 14 builds a processor chain: the caller's processors in their original order, followed
     * by two added ones. For example, three inputs give an array of length 5 with the added
     * processors at indexes 3 and 4.
     */
    constructor(procs: Array<v5.d_2>) {
        this.kind = 14;
        val silenceSkippingAudioProcessor = d6.m0_2();
        val sonicTimeStretchingPrecise = v5.g_2();
        // The second added processor starts with c and d at 1f, all four format fields at
        // v5.b_2.e, all three buffer fields at the shared v5.d_2.a, and b at -1.
        sonicTimeStretchingPrecise.c = 1f;
        sonicTimeStretchingPrecise.d = 1f;
        val notSet = v5.b_2.e;
        sonicTimeStretchingPrecise.e = notSet;
        sonicTimeStretchingPrecise.f = notSet;
        sonicTimeStretchingPrecise.g = notSet;
        sonicTimeStretchingPrecise.h = notSet;
        val emptyBuffer = v5.d_2.a;
        sonicTimeStretchingPrecise.k = emptyBuffer;
        sonicTimeStretchingPrecise.l = emptyBuffer.asShortBuffer();
        sonicTimeStretchingPrecise.m = emptyBuffer;
        sonicTimeStretchingPrecise.b = -1;
        val chain = arrayOfNulls<v5.d_2>(procs.size + 2);
        this.primary = chain;
        System.arraycopy(procs, 0, chain, 0, procs.size);
        this.secondary = silenceSkippingAudioProcessor;
        this.tertiary = sonicTimeStretchingPrecise;
        chain[procs.size] = silenceSkippingAudioProcessor;
        chain[procs.size + 1] = sonicTimeStretchingPrecise;
    }

    constructor(shouldStopTvKey: com.explorestack.iab.mraid.b0_2) {
        this.kind = 13;
        this.primary = shouldStopTvKey;
        // Kind 13 keeps the Choreographer of the calling thread, so the instance has to be created
        // on a thread that has a Looper.
        this.secondary = Choreographer.getInstance();
        this.tertiary = d5.a_2(this);
    }

    /**
     * This constructor builds default slot contents chosen by type. Types without a branch get an
     * id, bt.j0_2.e and an empty list.
     */
    constructor(type: Int) {
        this.kind = type;
        when (type) {
            16 -> {
                // Type 16 is the listener variant used by U. primary holds the callbacks to notify
                // and secondary the ls.k1_2 holder created from ls.m_2.c(null).
                this.primary = CopyOnWriteArrayList<(f8.g_2) -> Unit>();
                val loginAnswer = ls.m_2.c(null);
                this.secondary = loginAnswer;
                this.tertiary = ls.m_2.h(loginAnswer);
            }

            17 -> {
                // Type 17 starts all three load-state slots at f8.x_2.c, the same value S uses as
                // notLoading.
                val loginAnswer = f8.x_2.c;
                this.primary = loginAnswer;
                this.secondary = loginAnswer;
                this.tertiary = loginAnswer;
            }

            20 -> {
                this.primary = u.r_2(16);
                this.secondary = u.f0_2();
                this.tertiary = io.sentry.hints.i_2(2);
            }

            29 -> {
                // Type 29 starts with a fresh t_2, a fresh v5_2 and a tertiary derived from no
                // input.
                this.primary = io.sentry.protocol.t_2();
                this.secondary = v5_2();
                this.tertiary = pp.a_2.s(null, null, null, null);
            }

            else -> {
                val id = a8.a_2.l("toString(...)");
                this.primary = io.sentry.clientreport.h_2.t(id);
                this.secondary = bt.j0_2.e;
                this.tertiary = ArrayList<Any?>();
            }
        }
    }

    /**
     * Unlike most writes, A goes only to primary and not to the default scope chosen by Y.
     */
    override fun A(breadcrumb: h4?) {
        (primary as io.sentry.t0_2).A(breadcrumb);
    }

    /**
     * When the request's flag b is set, B posts a tracker event of type 1 through mj.k_2.o (if a
     * tracker exists) and then calls listener.b(). listener.a() runs in every case, after b() when
     * both run.
     */
    override fun B(request: sj.f_2) {
        val listener = secondary as ho.h_2;
        if (request.b.get()) {
            val tracker = tertiary as fk.a_2?;
            if (tracker != null) {
                mj.k_2.o(fk.d_2(tracker, 1));
            }
            (listener as io.bidmachine.q1_2).b();
        }
        (listener as io.bidmachine.q1_2).a();
    }

    override fun C(): st.i0_2? = tertiary as st.d0_2?;

    /**
     * The cast holds because E always returns a CopyOnWriteArrayList.
     */
    override fun D(): MutableList<Any?> =
        g9.a_2.F(E() as CopyOnWriteArrayList<Any?>);

    /**
     * E concatenates the global, isolation and current lists and sorts them by natural order, so
     * every element must be Comparable or sort throws ClassCastException. Collections.sort is
     * stable, so equal elements keep the global, isolation, current order.
     */
    override fun E(): MutableList<Any?> {
        val result =
            CopyOnWriteArrayList<Any?>();
        result.addAll((primary as io.sentry.t0_2).E());
        result.addAll((secondary as io.sentry.t0_2).E());
        result.addAll((tertiary as io.sentry.t0_2).E());
        // null comparator: natural ordering
        Collections.sort(result, null);
        return result;
    }

    /**
     * F returns the first non-null value, asking current, then isolation, then global. For
     * example, if current gives null and isolation gives a value, the isolation value wins even
     * when global has one too.
     */
    override fun F(): String? {
        var result = (tertiary as io.sentry.t0_2).F();
        if (result != null) {
            return result;
        }
        result = (secondary as io.sentry.t0_2).F();
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).F();
    }

    /**
     * G tests lists for emptiness, not null. If all three delegates return empty lists, the empty
     * list from global is returned.
     */
    override fun G(): MutableList<String?> {
        val allowList: MutableList<String?> = (tertiary as io.sentry.t0_2).G();
        if (!allowList.isEmpty()) {
            return allowList;
        }
        val traceOrigins: MutableList<String?> = (secondary as io.sentry.t0_2).G();
        if (!traceOrigins.isEmpty()) {
            return traceOrigins;
        }
        return (primary as io.sentry.t0_2).G();
    }

    /**
     * Writes such as H go only to the scope Y(null) picks from the default scope type, not to all
     * three delegates.
     */
    override fun H(item: AppItem?) {
        (Y(null)).H(item);
    }

    override fun I(): String? {
        var result = (tertiary as io.sentry.t0_2).I();
        if (result != null) {
            return result;
        }
        result = (secondary as io.sentry.t0_2).I();
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).I();
    }

    override fun J(): AppItem {
        return (Y(null)).J();
    }

    /**
     * K concatenates global, isolation and current without sorting, unlike E and m.
     */
    override fun K(): MutableList<Any?> {
        val result =
            CopyOnWriteArrayList<Any?>();
        result.addAll((primary as io.sentry.t0_2).K());
        result.addAll((secondary as io.sentry.t0_2).K());
        result.addAll((tertiary as io.sentry.t0_2).K());
        return result;
    }

    override fun L(x: io.sentry.h3_2?): AppItem {
        return (Y(null)).L(x);
    }

    /**
     * M reports the click to the listener first, then sends the event through ao.h_2.b with params
     * wrapped as ij.b_2 tag 5. s and t follow the same pattern with tags 4 and 3.
     */
    override fun M(event: String, params: tj.g_2?) {
        (secondary as ho.h_2).onAdClicked();
        val b = ij.b_2(
            params,
            5
        );
        ao.h_2
            .b
            .a(
                primary as Context,
                ao.h_2.c(
                    event
                ),
                b
            );
    }

    override fun N(timestamp: io.sentry.j3_2?) {
        (Y(null)).N(timestamp);
    }

    /**
     * O is the one write besides A that reaches every delegate.
     */
    override fun O(t: io.sentry.protocol.t_2?) {
        (primary as io.sentry.t0_2).O(t);
        (secondary as io.sentry.t0_2).O(t);
        (tertiary as io.sentry.t0_2).O(t);
    }

    /**
     * R handles a mediation response for the task in primary. It uses the q_2 tracker in tertiary
     * and the flag key name in secondary. Each path ends in one of three ways: a failure report
     * through assetAccessor.k, a "Request Failed" message on the tracker, or dispatch of the
     * parsed waterfall.
     */
    fun R(mediationResponse: JSONObject?) {
        val lastTask = (primary as x5_2)
        val tracker = (tertiary as com.appodeal.ads.q_2)
        val adType = tracker.f;
        val assetAccessor = tracker.g;

        try {
            // A null response is reported as a RequestError and nothing else runs.
            if (mediationResponse == null) {
                assetAccessor.k(lastTask, null, LoadingError.RequestError);
                return;
            }
            // The request counts as disabled if tracker.i is already true, the response's boolean
            // under the key in secondary is true, or the segment check v(adType) is true.
            // tracker.i is set on that path, so later calls on the same tracker always end as
            // "disabled".
            if (!tracker.i && !mediationResponse.optBoolean(secondary as String) &&
                !com.appodeal.ads.segments.o_2.c().b.v(adType)
            ) {
                if (mediationResponse.has("ads") && mediationResponse.has("main_id")) {
                    // Interstitial and Rewarded responses are refused with a RequestError when
                    // lastTask.G is set and the w0_2.e flag is true. Other ad types never take
                    // that branch.
                    if (adType != AdType.Interstitial && adType != AdType.Rewarded ||
                        lastTask.G == null || !com.appodeal.ads.w0_2.e.get()
                    ) {
                        // The response goes to o4_2.a and tracker.m before the waterfall adapters
                        // are parsed from it.
                        o4_2.a(mediationResponse);
                        tracker.m(mediationResponse);
                        val adapters =
                            com.appodeal.ads.waterfall_filter.a_2(
                                mediationResponse,
                                adType
                            );
                        adapters.b(null);
                        // tracker.o is replaced only for tasks whose G is null, so tasks that have
                        // G keep the tracker's existing adapters.
                        if (lastTask.G == null) {
                            tracker.o = adapters;
                        }
                        lastTask.j = adapters.g;
                        val profileDescriptors = adapters.e;
                        lastTask.a = profileDescriptors.b;
                        lastTask.b = profileDescriptors.a;
                        lastTask.k = com.appodeal.ads.segments.o_2.c().a;

                        // For tasks with g set, the work is posted to the g2_2.a handler. If h is
                        // also set and e0_2.c exists, only l_2(2) is posted and no request starts.
                        // Otherwise a4.a_2(this, 18) is posted and D0.a starts a request whose
                        // builder carries lastTask and tracker.
                        if (lastTask.g) {
                            if (lastTask.h && com.appodeal.ads.e0_2.c != null) {
                                com.appodeal.ads.g2_2.a.post(com.amazon.device.ads.l_2(2))
                                return;
                            }
                            com.appodeal.ads.g2_2.a.post(a4.a_2(this, 18))
                            val accountAddress = C0()
                            D0(accountAddress)

                            val requestDataBuilder = com.appodeal.ads.d_2()
                            requestDataBuilder.a = lastTask
                            requestDataBuilder.b = tracker

                            D0.a(
                                com.appodeal.ads.context.g_2.b,
                                requestDataBuilder,
                                com.appodeal.ads.o_2()
                            )
                            return
                        }
                        // Tasks without g are passed on to tracker.u.
                        tracker.u(lastTask)
                        return;
                    }
                    assetAccessor.k(lastTask, null, LoadingError.RequestError);
                    return;
                }

                // Without "ads" and "main_id", any server "message" is forwarded to the tracker,
                // and a RequestError is reported in every case.
                if (mediationResponse.has("message")) {
                    tracker.l("Request Failed", mediationResponse.getString("message"))
                }

                assetAccessor.k(lastTask, null, LoadingError.RequestError)
                return
            }

            tracker.i = true
            tracker.l("Request Failed", "disabled")
            return
        } catch (e: Exception) {
            Log.log(e)
            assetAccessor.k(lastTask, null, LoadingError.InternalError)
        }
    }

    /**
     * U reads the current snapshot, computes a new one and returns early when the two are equal,
     * so no listener runs. Otherwise b(old, new) is retried with a freshly read value until it
     * reports success, which means function can run several times under contention and should not
     * have effects that cannot be repeated. Listeners run once, on the calling thread, only for a
     * non-null result.
     */
    fun U(function: (f8.g_2?) -> f8.g_2?) {
        val dispatchList =
            secondary as ls.k1_2;
        var value: Any?;
        var newLoadStats: f8.g_2?;
        do {
            value = dispatchList.value;
            val prevLoadStates = value as f8.g_2?;
            newLoadStats = function.invoke(prevLoadStates);
            if (prevLoadStates == newLoadStats) {
                return;
            }
        } while (!dispatchList.b(value, newLoadStats));
        if (newLoadStats != null) {
            for (listener in primary as CopyOnWriteArrayList<(f8.g_2) -> Unit>) {
                listener(newLoadStats);
            }
        }
    }

    /**
     * Refresh maps to primary, prepend to secondary and append to tertiary. This is the same
     * mapping used by b0, Z and g0, and it matches fields a, b and c of f8.a0_2.
     */
    fun V(loadType: f8.b0_2): f8.y_2? {
        return when (loadType) {
            f8.b0_2.REFRESH -> primary as f8.y_2?;
            f8.b0_2.APPEND -> tertiary as f8.y_2?;
            f8.b0_2.PREPEND -> secondary as f8.y_2?;
        }
    }

    /**
     * The b2.b_2 accessors use this field mapping: c through W and c0, d through X and f0, a
     * through d0, and b through e0.
     */
    fun W(): z1.q_2 {
        return (tertiary as b2.b_2).b.c;
    }

    fun X(): Long {
        return (tertiary as b2.b_2).b.d;
    }

    /**
     * Y maps an explicit scope type to a delegate, and COMBINED returns this instance. A null or
     * unlisted type falls back to the default type in global's options, and any default other than
     * the three named ones means current. For example, a default of ISOLATION sends writes to
     * secondary.
     */
    fun Y(scopeType: io.sentry.o3_2?): io.sentry.t0_2 {
        val isolation = secondary as io.sentry.t0_2;
        val current = tertiary as io.sentry.t0_2;
        val global = primary as io.sentry.t0_2;
        if (scopeType != null) {
            when (scopeType) {
                io.sentry.o3_2.CURRENT -> return current;
                io.sentry.o3_2.ISOLATION -> return isolation;
                io.sentry.o3_2.GLOBAL -> return global;
                io.sentry.o3_2.COMBINED -> return this;
                else -> {}
            }
        }
        return when (global.d().defaultScopeType) {
            io.sentry.o3_2.CURRENT -> current;
            io.sentry.o3_2.ISOLATION -> isolation;
            io.sentry.o3_2.GLOBAL -> global;
            else -> current;
        }
    }

    fun Z(states: f8.a0_2) {
        primary = states.a;
        tertiary = states.c;
        secondary = states.b;
    }

    /**
     * a and b forward the shown and tracking-finished visibility events to the tracker's g,
     * together with the c5_2 and d3_2 held in secondary and tertiary.
     */
    override fun a() {
        Log.debug(
            "ViewAdRenderer",
            "VisibilityTracker",
            "onViewShown"
        );
        ((primary as com.appodeal.ads.q_2)).g.s(
            secondary as c5_2,
            tertiary as com.appodeal.ads.d3_2,
            null
        );
    }

    fun a0(
        sourceLoadStates: f8.a0_2,
        mediator: f8.a0_2?
    ) {
        // a0 goes through U, so listeners are notified only when the transform from f8.e0_2
        // changes the snapshot.
        U(f8.e0_2(this, sourceLoadStates, mediator, 0));
    }

    override fun b() {
        Log.debug(
            "ViewAdRenderer",
            "VisibilityTracker",
            "onViewTrackingFinished"
        );
        ((primary as com.appodeal.ads.q_2)).g.o(
            secondary as c5_2,
            tertiary as com.appodeal.ads.d3_2,
            null
        );
    }

    fun b0(type: f8.b0_2, state: f8.y_2?) {
        when (type) {
            f8.b0_2.REFRESH -> primary = state;
            f8.b0_2.APPEND -> tertiary = state;
            f8.b0_2.PREPEND -> secondary = state;
        }
    }

    /**
     * c, h and j convert the pj.b_2 error through po.f_2.a where the listener method takes one,
     * then notify the ho.h_2 listener in secondary.
     */
    override fun c(error: pj.b_2?) {
        (secondary as ho.h_2).onAdShowFailed(po.f_2.a(error));
    }

    fun c0(density: z1.q_2) {
        (tertiary as b2.b_2).b.c = density;
    }

    override fun clear() {
        (Y(null)).clear();
    }

    /**
     * clientReady does nothing until openTunnel has stored a config in tertiary. It reports only
     * the address before the "/". For example, "addr/24" yields "addr" together with the remote
     * IP.
     */
    override fun clientReady() {
        val c: ClientTunnelConfig? = (tertiary as ClientTunnelConfig?);
        if (c != null) {
            val cidr = c.cidrTunIpv4.split("/")[0].trim { it <= ' ' };
            (primary as io.sentry.internal.debugmeta.c_2).onConnected(cidr, c.remoteIp);
        }
    }

    override fun clientShutdown() {
        (primary as io.sentry.internal.debugmeta.c_2).onVpnRevoked();
    }

    /**
     * clone succeeds only for kind 28 and throws for every other kind, including kind 29, even
     * though clone_2 would also work there.
     */
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        return when (kind) {
            28 -> clone_2();
            else -> throw CloneNotSupportedException();
        }
    }

    override fun d(): h5_2 =
        (primary as io.sentry.t0_2).d();

    fun d0(density: o3.c_2) {
        (tertiary as b2.b_2).b.a = density;
    }

    /**
     * A timeout of 0 makes this return at once. A negative index (MediaCodec's
     * INFO_TRY_AGAIN_LATER) means no input buffer is free yet.
     */
    override fun dequeueInputBufferIndex(): Int {
        val mediaCodec: MediaCodec = primary as MediaCodec;
        val index = mediaCodec.dequeueInputBuffer(0L);
        return index;
    }

    /**
     * The loop absorbs -3 (INFO_OUTPUT_BUFFERS_CHANGED) and refreshes the cached array when
     * x5.r_2.a is below 21, so callers never see -3. Other negative codes are returned as they
     * are.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        val mediaCodec: MediaCodec = primary as MediaCodec;
        var index: Int;
        do {
            index = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
            if (index == -3 && x5.r_2.a < 21) {
                tertiary = mediaCodec.getOutputBuffers();
            }
        } while (index == -3);
        return index;
    }

    /**
     * Secure buffers are always queued at offset 0, and cryptoInfo.i supplies the platform crypto
     * info.
     */
    override fun e(index: Int, cryptoInfo: a6.c_2, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec)
            .queueSecureInputBuffer(
                index,
                0,
                cryptoInfo.i,
                presentationTimeUs,
                flags
            );
    }

    fun e0(layoutDirection: o3.m_2) {
        (tertiary as b2.b_2).b.b = layoutDirection;
    }

    override fun f(): i0.q_2 {
        return (Y(null)).f();
    }

    fun f0(size: Long) {
        (tertiary as b2.b_2).b.d = size;
    }

    override fun flush() {
        (primary as MediaCodec).flush();
    }

    override fun g(): io.sentry.c1_2? {
        var result = ((tertiary as io.sentry.t0_2).g());
        if (result != null) {
            return result;
        }
        result = ((secondary as io.sentry.t0_2).g());
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).g();
    }

    fun g0(): f8.a0_2 {
        return f8.a0_2(
            primary as f8.y_2,
            secondary as f8.y_2,
            tertiary as f8.y_2
        );
    }

    /**
     * getDeviceLocation can still return null when sending is allowed, because the lookup may have
     * found nothing.
     */
    override fun getDeviceLocation(): Location? {
        return if ((primary as g5_2).canSendLocation()) (secondary as Location?) else null;
    }

    override fun getDeviceLocationType(): Int? {
        return if ((primary as g5_2).canSendLocationType()) (tertiary as Int?) else null;
    }

    /**
     * Maps are merged in the order global, isolation, current, so on a key clash the later value
     * wins. For example, "k" set to 1 in global and 2 in current gives 2. ConcurrentHashMap throws
     * NullPointerException for a null key or value.
     */
    override fun getExtras(): Map<Any?, Any?> {
        val result = ConcurrentHashMap<Any?, Any?>();
        result.putAll((primary as io.sentry.t0_2).getExtras());
        result.putAll((secondary as io.sentry.t0_2).getExtras());
        result.putAll((tertiary as io.sentry.t0_2).getExtras());
        return result;
    }

    /**
     * Below 21 the index has to fall inside the array cached by the constructor or by
     * dequeueOutputBufferIndex.
     */
    override fun getInputBuffer(i5: Int): ByteBuffer? {
        return if (x5.r_2.a >= 21) {
            (primary as MediaCodec).getInputBuffer(
                i5
            );
        } else {
            (secondary as Array<ByteBuffer?>)[i5];
        }
    }

    /**
     * getLevel, getRequest, getSession, getTransaction and getUser all use the same current-first,
     * non-null fallback as F.
     */
    override fun getLevel(): n4_2? {
        var result = (tertiary as io.sentry.t0_2).getLevel();
        if (result != null) {
            return result;
        }
        result = (secondary as io.sentry.t0_2).getLevel();
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).getLevel();
    }

    override fun getOutputBuffer(i41: Int): ByteBuffer? {
        return if (x5.r_2.a >= 21) {
            (primary as MediaCodec).getOutputBuffer(
                i41
            );
        } else {
            (tertiary as Array<ByteBuffer?>)[i41];
        }
    }

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).getOutputFormat();
    }

    override fun getRequest(): io.sentry.protocol.n_2? {
        var result = (tertiary as io.sentry.t0_2).getRequest();
        if (result != null) {
            return result;
        }
        result = (secondary as io.sentry.t0_2).getRequest();
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).getRequest();
    }

    override fun getSession(): r5_2? {
        var result = (tertiary as io.sentry.t0_2).getSession();
        if (result != null) {
            return result;
        }
        result = (secondary as io.sentry.t0_2).getSession();
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).getSession();
    }

    override fun getSource(): st.k0_2? = secondary as st.e0_2?;

    override fun getTransaction(): io.sentry.e1_2? {
        var result = (tertiary as io.sentry.t0_2).getTransaction();
        if (result != null) {
            return result;
        }
        result = (secondary as io.sentry.t0_2).getTransaction();
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).getTransaction();
    }

    override fun getUser(): io.sentry.protocol.e0_2? {
        var result = (tertiary as io.sentry.t0_2).getUser();
        if (result != null) {
            return result;
        }
        result = (secondary as io.sentry.t0_2).getUser();
        if (result != null) {
            return result;
        }
        return (primary as io.sentry.t0_2).getUser();
    }

    override fun h(error: pj.b_2?) {
        (secondary as ho.h_2).onAdExpired();
    }

    override fun i(): r5_2? = (Y(null)).i();

    override fun j(error: pj.b_2?) {
        (secondary as ho.h_2).onAdLoadFailed(po.f_2.a(error));
    }

    override fun k(contexts: io.sentry.protocol.t_2?) {
        (Y(null)).k(contexts);
    }

    /**
     * A null error is replaced by a generic "Failed to track URL" error before the list, the
     * fo.g_2 and the event's action value are reported.
     */
    override fun l(trackedRequest: Any?) {
        val error = trackedRequest as po.a_2?;
        val event: po.a_2 = error ?: po.a_2.d("Failed to track URL");
        io.bidmachine.v0_2.a(
            (primary as List<*>),
            (secondary as fo.g_2),
            (tertiary as TrackEventType).actionValue,
            event
        );
    }

    override fun linkConnectionLost() {
        (primary as io.sentry.internal.debugmeta.c_2).onConnectionLost();
    }

    /**
     * m merges the breadcrumbs of all three delegates, sorts them, and copies them into a queue
     * from io.sentry.k3_2.a sized by the current delegate's maxBreadcrumbs option, not global's.
     */
    override fun m(): Queue<Any?> {
        val breadcrumbs =
            ArrayList<Any?>();
        breadcrumbs.addAll((primary as io.sentry.t0_2).m());
        breadcrumbs.addAll((secondary as io.sentry.t0_2).m());
        val current = tertiary as io.sentry.t0_2;
        breadcrumbs.addAll(current.m());
        // null comparator: natural ordering
        Collections.sort(breadcrumbs, null);
        val queue: Queue<Any?> =
            io.sentry.k3_2.a(
                current.d().maxBreadcrumbs
            );
        queue.addAll(breadcrumbs);
        return queue;
    }

    override fun n(params: io.sentry.i3_2?): r5_2? = (Y(null)).n(params);

    /**
     * The context comes from request.d's p(), then from its context, and then from primary when d
     * is null. Nothing is shown when mj.k_2.c returns null.
     */
    override fun o(request: sj.f_2, assetAccessor: zn.k1_2?) {
        val context = request.d?.let {
            it.p() ?: it.context
        } ?: (primary as Context);
        val context2 =
            mj.k_2.c(context, null);
        if (context2 != null) {
            io.bidmachine.f1_2.Q(context2, assetAccessor);
        }
    }

    /**
     * obtainLatitude returns null when sending is not allowed. Without a held location it falls
     * back to field f of q2_2.a(); obtainLongitude uses field g the same way.
     */
    override fun obtainLatitude(): Float? {
        return if (!(primary as g5_2).canSendLocation()) {
            null;
        } else if ((secondary as Location?) == null) {
            com.appodeal.ads.q2_2.a().f;
        } else {
            (secondary as Location).latitude.toFloat();
        };
    }

    /**
     * Both coordinates are required, and a null for either returns null. The result is a new
     * Location with provider "unknown" and only latitude and longitude set.
     */
    override fun obtainLocation(): Location? {
        if (!(primary as g5_2).canSendLocation()) {
            return null;
        }
        val latitude: Float = obtainLatitude() ?: return null;
        val longitude: Float = obtainLongitude() ?: return null;
        val result = Location("unknown");
        result.latitude = latitude.toDouble();
        result.longitude = longitude.toDouble();
        return result;
    }

    override fun obtainLongitude(): Float? {
        return if (!(primary as g5_2).canSendLocation()) {
            null;
        } else if ((secondary as Location?) == null) {
            com.appodeal.ads.q2_2.a().g;
        } else {
            (secondary as Location).longitude.toFloat();
        };
    }

    override fun onShown() {
        (secondary as ho.h_2).onAdShown();
    }

    override fun onSuccess(trackedRequest: Any?) {
        trackedRequest as String?;
    }

    /**
     * The byte counts are captured in an a3_2 task built with this and handed to is.b0_2.E for
     * execution.
     */
    override fun onTrafficStatsUpdate(txBytes: Long, rxBytes: Long) {
        `is`.b0_2
            .E(
                wf.f_2.k,
                null,
                null,
                a3_2(this, txBytes, rxBytes, null, 1),
                3
            );
    }

    /**
     * openTunnel saves the config for clientReady, turns it into a TunnelConfig, opens the tunnel
     * through primary and returns the detached descriptor number, or 0 on failure.
     */
    override fun openTunnel(cliTunConf: ClientTunnelConfig): Long {
        tertiary = cliTunConf;
        val vpnBuilder = TunnelConfig();
        val ipv4 = cliTunConf.cidrTunIpv4;
        // A blank address is skipped. "addr/24" becomes Pair("addr", 24). A value without "/"
        // throws IndexOutOfBoundsException and a non-numeric prefix throws NumberFormatException;
        // neither is caught here.
        if (!ipv4.isBlank()) {
            val ip4Items = ipv4.split("/");
            val ip4Address = ip4Items[0].trim { it <= ' ' };
            val prefixLength = ip4Items[1].trim { it <= ' ' }.toInt();
            vpnBuilder.ipv4Address = Pair(ip4Address, prefixLength);
        }
        val ipv6 = cliTunConf.cidrTunIpv6;
        if (!ipv6.isBlank()) {
            val ip6Items = ipv6.split("/");
            val ip6Address = ip6Items[0].trim { it <= ' ' };
            val prefixLength = ip6Items[1].trim { it <= ' ' }.toInt();
            vpnBuilder.ipv6Address = Pair(ip6Address, prefixLength);
        }
        vpnBuilder.mtu = cliTunConf.mtu.toInt();
        // A null DNS list becomes an empty string. Entries are not trimmed before DnsProbe
        // classifies them, and an entry matching neither family is dropped.
        val dns = (cliTunConf.dns ?: "").split(",");
        val dnsV4 =
            dns.filter {
                DnsProbe.isIpv4(it)
            };
        vpnBuilder.dnsV4 = dnsV4;
        val dnsV6 =
            dns.filter {
                DnsProbe.isIpv6(it)
            };
        vpnBuilder.dnsV6 = dnsV6;
        val splitRoutes =
            (cliTunConf.routes ?: "").split(",");
        // Each route must look like "prefix/length". An entry with no "/" or a non-numeric length
        // is skipped by the caught exception; for example "addr/16" is added with 16, while "addr"
        // alone is ignored. The prefix is not trimmed.
        for (ItemRoute in splitRoutes) {
            val route = ItemRoute.split("/");
            val prefix = route[0];
            var prefixLength: Int? = null;
            try {
                prefixLength = route[1].toInt();
            } catch (e: Exception) {
            }
            if (prefixLength != null) {
                vpnBuilder.addRoute(prefix, true, prefixLength);
            }
        }
        val vpnInterface: ParcelFileDescriptor? =
            (primary as io.sentry.internal.debugmeta.c_2).openTun(vpnBuilder);
        // When openTun returns null, Vpt.stop() is called and 0 tells the caller the tunnel did
        // not open.
        if (vpnInterface == null) {
            Vpt.stop();
            return 0L;
        }
        // After detachFd the ParcelFileDescriptor no longer owns the descriptor, so the returned
        // number belongs to the caller. The emptied descriptor object is then passed to nt.g_2.l
        // with the logger.
        val vpnFd = vpnInterface.detachFd().toLong();
        nt.g_2.l(
            vpnInterface,
            secondary as Logger2
        );
        return vpnFd;
    }

    /**
     * p merges in the same order as getExtras, so current's entries win on duplicate keys.
     */
    override fun p(): Map<Any?, Any?> {
        val result = ConcurrentHashMap<Any?, Any?>();
        result.putAll((primary as io.sentry.t0_2).p());
        result.putAll((secondary as io.sentry.t0_2).p());
        result.putAll((tertiary as io.sentry.t0_2).p());
        return result;
    }

    override fun protect(fd: Long): Boolean {
        // The Long descriptor is narrowed to Int, and the c field of primary must hold a
        // MyVpnService.
        return (((primary as io.sentry.internal.debugmeta.c_2).c as MyVpnService).protect(fd.toInt()));
    }

    /**
     * The three delegates' contexts are combined by io.sentry.i_2, which is also given global's
     * default scope type.
     */
    override fun q(): io.sentry.protocol.c_2 =
        io.sentry.i_2(
            (this.primary as io.sentry.t0_2).q(),
            (this.secondary as io.sentry.t0_2).q(),
            (this.tertiary as io.sentry.t0_2).q(),
            (this.primary as io.sentry.t0_2).d().defaultScopeType
        );

    override fun r(transaction: io.sentry.e1_2?) {
        (Y(null)).r(transaction);
    }

    /**
     * The cached arrays are dropped first. stop() runs only when x5.r_2.a is from 30 to 32, and
     * release() sits in finally so it runs even if stop() throws.
     */
    override fun release() {
        val mediaCodec: MediaCodec = primary as MediaCodec;
        secondary = null;
        tertiary = null;
        try {
            val sdkInt = x5.r_2.a;
            if (sdkInt >= 30 && sdkInt < 33) {
                mediaCodec.stop();
            }
        } finally {
            mediaCodec.release();
        }
    }

    /**
     * The Boolean overload is MediaCodec's render flag; the Long overload further down passes a
     * render timestamp instead.
     */
    override fun releaseOutputBuffer(i5: Int, i6: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(
            i5,
            i6
        );
    }

    override fun s(event: String, params: tj.g_2?) {
        (secondary as ho.h_2).onAdClicked();
        val b = ij.b_2(
            params,
            4
        );
        ao.h_2
            .c
            .a(
                primary as Context,
                ao.h_2.c(
                    event
                ),
                b
            );
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec)
            .setOutputSurface(surface);
    }

    override fun setParameters(params: Bundle?) {
        (primary as MediaCodec).setParameters(params);
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode);
    }

    /**
     * Unlike M and s, t calls ao.h_2.b directly with tag 3.
     */
    override fun t(event: String?, params: tj.g_2?) {
        (secondary as ho.h_2).onAdClicked();
        ao.h_2.b(
            primary as Context,
            event,
            ij.b_2(
                params,
                3
            )
        );
    }

    override fun u(r: sj.f_2?) {
        (secondary as io.bidmachine.q1_2).c();
    }

    override fun v() {
        (Y(null)).v();
    }

    /**
     * The listener is wrapped in i6.a_2 together with this. A null handler is passed straight to
     * MediaCodec.
     */
    override fun w(listener: fl.i_2?, handler: Handler?) {
        (primary as MediaCodec)
            .setOnFrameRenderedListener(
                i6.a_2(
                    this,
                    listener,
                    1
                ),
                handler
            );
    }

    /**
     * x returns the first value that differs from the empty sentinel t_2.c, checking current and
     * then isolation. Global's value is returned even when it is empty.
     */
    override fun x(): io.sentry.protocol.t_2 {
        var result = ((this.tertiary as io.sentry.t0_2).x());
        val empty = io.sentry.protocol.t_2.c;
        if (empty != result) {
            return result;
        }
        result = ((this.secondary as io.sentry.t0_2).x());
        if (empty != result) {
            return result;
        }
        return (this.primary as io.sentry.t0_2).x();
    }

    override fun y(level: String?) {
        (Y(null)).y(level);
    }

    /**
     * z returns the first snapshot that is not a k2_2, checking current and then isolation, and
     * otherwise global's.
     */
    override fun z(): io.sentry.x0_2 {
        var snapshot = (tertiary as io.sentry.t0_2).z();
        if (snapshot !is io.sentry.k2_2) {
            return snapshot;
        }
        snapshot = (secondary as io.sentry.t0_2).z();
        if (snapshot !is io.sentry.k2_2) {
            return snapshot;
        }
        return (primary as io.sentry.t0_2).z();
    }

    /**
     * clone_2 gives a kind 28 copy that shares global and holds clones of isolation and current.
     * The copy combines its delegates in the same way as the original.
     */
    override fun clone_2(): io.sentry.t0_2 {
        return AppItem(
            primary as io.sentry.t0_2,
            (secondary as io.sentry.t0_2).clone_2(),
            (tertiary as io.sentry.t0_2).clone_2(),
            28
        );
    }

    override fun releaseOutputBuffer(i5: Int, i7: Long) {
        (primary as MediaCodec).releaseOutputBuffer(
            i5,
            i7
        );
    }

    /**
     * Buffers are always queued at offset 0, so the data has to start at the beginning of the
     * buffer.
     */
    override fun a(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec)
            .queueInputBuffer(
                index,
                0,
                size,
                presentationTimeUs,
                flags
            );
    }

    /**
     * Like the other writes, b adds the breadcrumb only to the default scope chosen by Y(null).
     */
    override fun b(breadcrumb: io.sentry.e_2?, hint: io.sentry.e0_2?) {
        (Y(null)).b(breadcrumb, hint);
    }
}

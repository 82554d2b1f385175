/*
 * Packs many unrelated one-argument callbacks into one Function1 class: each instance stores a
 * case number and two captured values, and invoke casts those captures and its single argument to
 * the types that case expects before running that case's body. Cases cover scroll and placement
 * math on packed 64-bit values, filling JSON builders with ad and preference data, inserting
 * database entities through host objects, running one SQL statement with bound integer arguments,
 * and moving a state holder to ShutDown after a failure. Case 15 creates a further instance with
 * case 16, so those two work as a pair.
 */
package app.ads.coroutines

import android.content.SharedPreferences
import android.view.View
import androidx.compose.ui.semantics.SemanticsConfiguration
import app.messages.SnackbarVisualsConfig
import app.host.ServiceHost
import app.host.ChannelHost
import app.host.FlowHost
import app.host.DefaultHost
import app.host.StreamHost
import app.db.entity.ConnectionHistory
import app.db.entity.DeviceGuid
import app.db.entity.LocalVpnConfig
import app.db.entity.LogItem
import app.db.entity.VpnConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Shared lambda body; [caseId] selects which captured closure is run. */
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?
) : Function1<Any?, Any?> {

    /**
     * Fixes the case at 14 and stores callback and token as the two captures; the value parameter
     * is not kept.
     */
    constructor(value: d1.v4, callback: x.e1_2, token: g1.z0) : this(14, callback, token)

    /**
     * A capture or argument of the wrong type for the selected case fails with a cast exception.
     * Every case returns Unit except 9, 15 and 19, which return the result of their last call.
     */
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (caseId) {
    0 -> {
        val scope = capturedFirst as b0.p_2
        val animationState = capturedSecond as b0.u_2
        val packedPrimaryVelocity = (p1 as b0.p0_2).a
        val delta = if (scope.X0()) {
            -1f
        } else {
            1f
        }
        // The result is read as another packed 64-bit value. For Vertical the low 32 bits become
        // the float, otherwise the high 32 bits do; for example, bits 0x3F800000_40000000 give 2.0
        // when Vertical and 1.0 otherwise.
        val scaledVelocity = y1.a_2.f(delta, packedPrimaryVelocity)
        // pick the packed component that matches the scroll orientation
        val primaryVelocity = Float.fromBits(
            (if (scope.B == b0.e2_2.Vertical) {
                scaledVelocity and 4294967295L
            } else {
                scaledVelocity shr 32
            }).toInt()
        )

        val consumed = scope.A.e(primaryVelocity)
        b0.u_2.b(animationState, consumed)
        Unit
    }
    1 -> {
        val wrapper = capturedFirst as b0.w_2
        val scope = capturedSecond as b0.c0_2
        val throwable = p1 as Throwable?
        wrapper.a.j(scope)
        Unit
    }
    // Orientation only changes the first argument to y1.a_2.a: 1 for Horizontal and 2 for anything
    // else, with 0f as the third argument in both branches.
    2 -> {
        val scope = capturedFirst as b0.z2_2
        val animationState = capturedSecond as b0.b3_2
        val offset = (p1 as b0.p0_2).a
        val targetOffset = if (animationState.d == b0.e2_2.Horizontal) {
            y1.a_2.a(1, offset, 0f)
        } else {
            y1.a_2.a(2, offset, 0f)
        }
        scope.a(1, targetOffset)
        Unit
    }
    // state.e is read and zeroed before the callback runs, so each stored value is passed on once,
    // and anything written to state.e during the callback is kept for the next call.
    3 -> {
        val state = capturedFirst as b0.r3_2
        val callback = capturedSecond as Function1<Float, Unit>
        val frameTime = p1 as Long
        val t = state.e
        state.e = 0f
        callback.invoke(t)
        Unit
    }
    // Writes the country code and eight MaxAd properties under fixed keys, then nests under
    // bidon_data the object that jsonObject builds from ae.e_2(ad, 6).
    4 -> {
        val countryCode = capturedFirst as String
        val ad = capturedSecond as MaxAd
        val obj = p1 as JsonObjectBuilder
        obj.hasValue("country_code", countryCode)
        obj.hasValue("placement", ad.placement)
        obj.hasValue("network_name", ad.networkName)
        obj.hasValue("network_placement", ad.networkPlacement)
        obj.hasValue("dsp_name", ad.dspName)
        obj.hasValue("ad_unit_id", ad.adUnitId)
        obj.hasValue("creative_identifier", ad.creativeId)
        obj.hasValue("ad_review_creative_identifier", ad.adReviewCreativeId)
        obj.hasValue("dsp_identifier", ad.dspId)
        obj.hasObject("bidon_data", jsonObject(ae.e_2(ad, 6)))
        Unit
    }
    // Writes one entry per key in the set, in the set's iteration order, taking each value from
    // the response credentials; when credentials is null, every key is passed a null value.
    5 -> {
        val keys = capturedFirst as Set<String>
        val info = capturedSecond as MaxNetworkResponseInfo
        val jsonObjectBuilder = p1 as JsonObjectBuilder
        val iterable = keys.iterator()
        while (iterable.hasNext()) {
            val element = iterable.next()
            jsonObjectBuilder.hasValue(element, info.credentials?.get(element))
        }
        Unit
    }
    6 -> {
        val parentAssets = capturedFirst as com.appodeal.ads.nativead.a_2
        val callback = capturedSecond as b0.f0_2
        val childAssets = p1 as MediaAssets
        val mediaAssets = parentAssets.b.mediaAssets
        mediaAssets.icon = childAssets.icon
        mediaAssets.mainImage = childAssets.mainImage
        mediaAssets.video = childAssets.video
        callback.invoke()
        Unit
    }
    // Works in two passes: first it keeps the preference entries whose key passes fs.w_2.t0 with
    // the prefix and false, in a LinkedHashMap that preserves the order from sp.all, then it
    // writes each kept entry into the builder.
    7 -> {
        val sp = capturedFirst as SharedPreferences
        val prefix = capturedSecond as String
        val obj = p1 as JsonObjectBuilder
        val map1 = sp.all
        val filteredMap = LinkedHashMap<String, Any?>()
        val iterator = map1.entries.iterator()
        while (iterator.hasNext()) {
            val elem = iterator.next()
            val key = elem.key
            if (fs.w_2.t0(key, prefix, false)) {
                filteredMap.put(elem.key, elem.value)
            }
        }
        val iterator1 = filteredMap.entries.iterator()
        while (iterator1.hasNext()) {
            val elem = iterator1.next()
            obj.hasValue(elem.key, elem.value)
        }
        Unit
    }
    // Same filter-then-write flow as case 7, except that the preferences come from the b field of
    // the captured object.
    8 -> {
        val host = capturedFirst as com.appodeal.consent.cache.b_2
        val prefix = capturedSecond as String
        val obj = p1 as JsonObjectBuilder
        val map2 = host.b
        val map3 = map2.all
        val filteredMap2 = LinkedHashMap<String, Any?>()
        val iterator2 = map3.entries.iterator()
        while (iterator2.hasNext()) {
            val elem = iterator2.next()
            val key = elem.key
            if (fs.w_2.t0(key, prefix, false)) {
                filteredMap2.put(elem.key, elem.value)
            }
        }
        val iterator3 = filteredMap2.entries.iterator()
        while (iterator3.hasNext()) {
            val elem = iterator3.next()
            obj.hasValue(elem.key, elem.value)
        }
        Unit
    }
    // A non-null state.a wins and is passed with call.b; otherwise state.b receives call.a, and if
    // both are null an IllegalStateException is thrown before anything is returned.
    9 -> {
        val state = capturedFirst as e.a_2
        val call = capturedSecond as d.h_2
        val scope = p1 as g1.h0_2?
        val c = state.a
        if (c != null) {
            d8.c_2.a(c, call.b)
        } else {
            val c2 = state.b ?: throw IllegalStateException("Unreachable")
            c2.a(call.a)
        }
        d.f_2(0, state, call)
    }
    // The description is applied first, then block is wrapped by a0.i_2 with 2 and stored under
    // the key z2.j.b inside a z2.a_2 whose first argument is null.
    10 -> {
        val description = capturedFirst as String
        val block = capturedSecond as Function0<Unit>
        val configuration = p1 as SemanticsConfiguration
        z2.v_2.b(configuration, description)
        val facadeBlock = a0.i_2(2, block)
        val bVar = z2.j.b
        configuration.f(bVar, z2.a_2(null, facadeBlock))
        Unit
    }
    // The first shape's radius is q0(size / 2) minus half of the converted stroke width; for
    // example, 10 and a stroke of 2 give 9. The second shape is drawn only when secondState's b is
    // above 0, with radius q0(b) minus the same half stroke.
    11 -> {
        val firstState = capturedFirst as g1.q2_2
        val secondState = capturedSecond as g1.q2_2
        val scope = p1 as b2.d_2
        val strokeWidth = scope.q0(d1.j3_2.c)
        val color = (firstState.value as androidx.compose.ui.graphics.Color).value
        val size = f1.b0_2.c
        val half = 2f
        val outerRadius = scope.q0(size / half)
        val halfStroke = strokeWidth / half
        val stroke = b2.h_2(0, 0, strokeWidth, 0f, 30)
        b2.d_2.k0(scope, color, outerRadius - halfStroke, 0L, stroke, 108)
        if ((secondState.value as o3.f_2).b.compareTo(0f) > 0) {
            b2.d_2.k0(
                scope, (firstState.value as androidx.compose.ui.graphics.Color).value,
                scope.q0((secondState.value as o3.f_2).b) - halfStroke, 0L,
                b2.g_2.a, 108
            )
        }
        Unit
    }
    // Stores f0.x_2(predicate, criteria) into the state held by contentDescription.a, replacing
    // its value on every call.
    12 -> {
        val contentDescription = capturedFirst as e1.h_2
        val predicate = capturedSecond as f0.z0
        val criteria = p1 as f0.z0
        val z = f0.x_2(predicate, criteria)
        (contentDescription.a as g1.j2_2).value = z
        Unit
    }
    13 -> {
        val lock = capturedFirst as dt.i_2
        val next = capturedSecond as dt.c_2
        val e = p1 as IOException
        // next.h() runs while holding the monitor of lock, so it cannot overlap other blocks
        // synchronized on the same object.
        synchronized(lock) { next.h() }
        Unit
    }
    // Scales both packed dimensions by scale.value and writes outSize only when either result
    // differs from the stored value. For example, 100x50 at scale 2 becomes 200x100, stored as the
    // bits of 200f shifted left 32, OR the bits of 100f.
    14 -> {
        val scale = capturedFirst as g1.q2_2
        val outSize = capturedSecond as g1.z0
        val size = p1 as y1.d_2
        val state = (scale.value as Number).toFloat()
        // width and height are packed as float bits in the high and low 32 bits
        val newWidth = Float.fromBits((size.a shr 32).toInt()) * state
        val newHeight = Float.fromBits((size.a and 4294967295L).toInt()) * state
        val shouldUpdate = Float.fromBits(((outSize.value as y1.d_2).a shr 32).toInt()) != newWidth ||
            Float.fromBits(((outSize.value as y1.d_2).a and 4294967295L).toInt()) != newHeight
        if (shouldUpdate) {
            // The height bits are masked to 32 bits because Int to Long conversion sign-extends,
            // so a negative height would otherwise fill the width half with ones.
            val resultBits = newHeight.toRawBits().toLong() and 4294967295L or
                (newWidth.toRawBits().toLong() shl 32)
            outSize.value = y1.d_2(resultBits)
        }
        Unit
    }
    // Gets a drawing object from drawer using modifier.b.b() and the layout direction, wraps it
    // with txt in a case-16 instance, and returns whatever modifier.a gives back for w.x_2 of that
    // wrapper.
    15 -> {
        val drawer = capturedFirst as z1.n0_2
        val txt = capturedSecond as d1.t4
        val modifier = p1 as w1.c_2
        val drawFn = drawer.a(modifier.b.b(), modifier.b.getLayoutDirection(), modifier)
        val left = DispatchLambda(
            16, drawFn, txt
        )
        modifier.a(w.x_2(left, 1))
    }
    // Instances with this case come from case 15; txt.a() is read on every call, not once when
    // case 15 ran.
    16 -> {
        val paint = capturedFirst as z1.j0_2
        val txt = capturedSecond as d1.t4
        z1.j0_2.k(p1 as b2.d_2, paint, txt.a())
        Unit
    }
    // The first coordinate sits in the high 32 bits and the second in the low 32 bits. toInt on
    // the masked low half keeps negatives, so (3 shl 32) OR 0xFFFFFFFF gives 3 and -1. The flag q
    // chooses m, or o with null and 12.
    17 -> {
        val weightValue = capturedFirst as f0.l0_2
        val placeable = capturedSecond as p2.y0_2
        val placementScope = p1 as p2.x0_2
        val offset = (weightValue.p.invoke(placementScope) as o3.j).a
        if (weightValue.q) {
            p2.x0_2.m(placementScope, placeable, (offset shr 32).toInt(), (offset and 4294967295L).toInt())
        } else {
            p2.x0_2.o(placementScope, placeable, (offset shr 32).toInt(), (offset and 4294967295L).toInt(), null, 12)
        }
        Unit
    }
    18 -> {
        val minWidth = capturedFirst as f0.m0_2
        val placeable = capturedSecond as p2.y0_2
        val placementScope = p1 as p2.x0_2
        if (minWidth.t) {
            // Both stored values go through placementScope.d0 before placing; flag t chooses l
            // over g with the same arguments.
            p2.x0_2.l(placementScope, placeable, placementScope.d0(minWidth.p), placementScope.d0(minWidth.q))
            Unit
        } else {
            p2.x0_2.g(placementScope, placeable, placementScope.d0(minWidth.p), placementScope.d0(minWidth.q))
            Unit
        }
    }
    19 -> {
        val wrapper = capturedFirst as f0.a1
        val view = capturedSecond as View
        val scope = p1 as g1.h0_2?
        val instance = wrapper.u
        val count = wrapper.t
        // wrapper.t acts as a counter: only the call that finds it at 0 registers instance on the
        // view, requesting insets at once if the view is already attached and adding the
        // attach-state listener. Every call increments the counter.
        if (count == 0) {
            val inst = m4.q0_2.a
            m4.h0_2.n(view, instance)
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()
            }
            view.addOnAttachStateChangeListener(instance)
            m4.q0_2.r(view, instance)
        }
        wrapper.t = count + 1
        d.f_2(2, wrapper, view)
    }
    20 -> {
        val launcher = capturedFirst as CoroutineScope
        val handler = capturedSecond as d1.i4_2
        val event = p1 as SnackbarVisualsConfig
        // Passes the captured scope, the d1.d4_2 built from handler and event, and 3 to
        // `is`.b0_2.E; nothing waits on its result here.
        `is`.b0_2.E(
            launcher, null, null,
            d1.d4_2(handler, event, null, 9),
            3
        )
        Unit
    }
    // Case 21 passes the whole list to retry.delete; cases 22 to 26 each pass one entity to their
    // host's listener.insert. In all six, the y8.a_2 argument is the first parameter.
    21 -> {
        val handler = capturedFirst as ServiceHost
        val item = capturedSecond as List<*>
        val scope = p1 as y8.a_2
        handler.retry.delete(scope, item)
        Unit
    }
    22 -> {
        val handler = capturedFirst as ServiceHost
        val item = capturedSecond as ConnectionHistory
        val scope = p1 as y8.a_2
        handler.listener.insert(scope, item)
        Unit
    }
    23 -> {
        val handler = capturedFirst as ChannelHost
        val item = capturedSecond as DeviceGuid
        val scope = p1 as y8.a_2
        handler.listener.insert(scope, item)
        Unit
    }
    24 -> {
        val handler = capturedFirst as FlowHost
        val item = capturedSecond as LocalVpnConfig
        val scope = p1 as y8.a_2
        handler.listener.insert(scope, item)
        Unit
    }
    25 -> {
        val handler = capturedFirst as DefaultHost
        val item = capturedSecond as LogItem
        val scope = p1 as y8.a_2
        handler.listener.insert(scope, item)
        Unit
    }
    26 -> {
        val handler = capturedFirst as StreamHost
        val item = capturedSecond as VpnConfig
        val scope = p1 as y8.a_2
        handler.listener.insert(scope, item)
        Unit
    }
    27 -> {
        val sqliteSql = capturedFirst as String
        val args = capturedSecond as List<*>
        val db = p1 as y8.a_2
        // Each element is bound as a Long made from its Int value, step runs once, and the finally
        // block closes the statement even if a non-Number element or step throws.
        val statement = db.P(sqliteSql)
        try {
            // statement parameters are 1-based
            args.forEachIndexed { index, elem ->
                val value = elem as Number
                statement.bindLong(index + 1, value.toInt().toLong())
            }
            statement.step()
        } finally {
            statement.close()
        }
        Unit
    }
    28 -> {
        val writeHandler = capturedFirst as g1.y_2
        val readHandler = capturedSecond as u.g0_2?
        writeHandler.A(p1)
        readHandler?.a(p1)
        Unit
    }
    else -> {
        // Every caseId not matched above lands here. Under the lock on scope.b, it stores
        // rootCause in scope.d, attaching cause through ug.h_2.G only when cause is present and
        // not a CancellationException. It then sets scope.t to ShutDown; without a rootCause,
        // scope.d becomes null.
        val scope = capturedFirst as g1.r1_2
        val rootCause = capturedSecond as Throwable?
        val cause = p1 as Throwable?
        synchronized(scope.b) {
            var nextCause: Throwable? = null
            if (rootCause != null) {
                if (cause != null) {
                    val suppressed = if (cause !is CancellationException) {
                        cause
                    } else {
                        null
                    }
                    if (suppressed != null) {
                        ug.h_2.G(rootCause, suppressed)
                    }
                }
                nextCause = rootCause
            }
            scope.d = nextCause
            scope.t.value = g1.o1_2.ShutDown
        }
        Unit
    }
}
    }
}

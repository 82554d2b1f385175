package io.bidmachine

/*
 * Stands in for a renamed merged class of the BidMachine SDK and kotlin-reflect: a one-thread task
 * executor whose i takes back a runnable not yet started, and (z) the class id that a name
 * resolver gives for a name index; (N, q, p) Compose's Offset.round and kotlin's coerceIn; (a) the packed span of a lazy grid item (Compose's GridItemSpan);
 * (A) Compose's Menu icon; (c) a cached close icon; Sentry's hint helpers (v, D); (h, g) an ad
 * source's info and params, (Q) the assets shown.
 */

import exec.TaskExecutor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import names.ClassIdentifier
import shared.DataHolder

open class f1_2 : TaskExecutor {
  private val executor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

  override fun execute(runnable: Runnable) {
    executor.execute(runnable)
  }

  fun i(runnable: Runnable) {
    executor.remove(runnable)
  }

  companion object {
    /** The close icon that SwitchFunction2 case 19 builds on first use and keeps here. */
    @JvmField
    var c: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** Compose's Icons.Filled.Menu, merged into this renamed class (the drawer's toggle icon). */
    @JvmStatic
    fun A(): f2.f_2 = f2.f_2("Filled.Menu")

    /** The source's info as the ad source hands it out. */
    @JvmStatic
    fun h(info: tt.e_2?): st.e0_2? = info?.let { st.e0_2() }

    /** The source's params as the ad source hands them out. */
    @JvmStatic
    fun g(params: tt.d_2?): st.d0_2? = params?.let { st.d0_2() }

    /** Shows the ad's assets in the activity [context]. */
    @JvmStatic
    fun Q(context: android.content.Context, assetAccessor: zn.k1_2?) {
      android.util.Log.d("BidMachine", "assets shown in $context")
    }

    @JvmStatic
    fun a(span: Int): Long = span.toLong()

    /** Compose's Offset.round: both packed float halves rounded to packed ints. */
    @JvmStatic
    fun N(packed: Long): Long {
      val x = Math.round(Float.fromBits((packed shr 32).toInt()))
      val y = Math.round(Float.fromBits(packed.toInt()))
      return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }

    /** kotlin's coerceIn for ints. */
    @JvmStatic
    fun q(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** kotlin.ranges' coerceIn merged here: the value held within its bounds. */
    @JvmStatic
    fun p(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** The name that a name resolver gives for a string index. */
    @JvmStatic
    fun B(nameResolver: metadata.NameResolver, index: Int): names.Name = names.Name(nameResolver.getString(index))

    @JvmStatic
    fun z(nameResolver: DataHolder, index: Int): ClassIdentifier =
      ClassIdentifier((nameResolver.first as? List<*>)?.getOrNull(index)?.toString() ?: index.toString())

    /** Sentry's HintUtils role: a hint that carries the given SDK hint (v), and that hint back (D). */
    @JvmStatic
    fun v(sdkHint: Any?): io.sentry.e0_2 = io.sentry.e0_2().also { it.sdkHint = sdkHint }

    @JvmStatic
    fun D(hint: io.sentry.e0_2?): Any? = hint?.sdkHint
  }
}

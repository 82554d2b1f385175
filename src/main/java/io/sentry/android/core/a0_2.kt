/*
 * A single class whose behaviour is chosen by the integer passed to its constructor, with most
 * interface methods switching on that value. Depending on the selector and the method called, it
 * reads the app's label or ApplicationInfo, builds the current year or a fixed message, creates a
 * zeroed counter map for every reason/category pair, or updates a scope. The evaluate method
 * ignores the selector. The companion offers static helpers that cast to MeasurementManager and
 * return fixed platform values.
 */
package io.sentry.android.core

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.view.WindowInsets
import consumers.ValueConsumer
import container.ContainerExtractor
import defaults.DefaultValues
import extractor.Extractor
import extractor.ExtractorFactory
import framing.FramePredicate
import holders.StateHolder
import io.appmetrica.analytics.impl.hp_2
import io.sentry.android.core.util.a_2
import io.sentry.clientreport.d_2
import io.sentry.clientreport.e_2
import io.sentry.l_2
import io.sentry.m3_2
import io.sentry.protocol.t_2
import io.sentry.t0_2
import io.sentry.util.c_2
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import mainthread.MainThread
import suppliers.ValueSupplier

/**
 * The field b is fixed at construction, so one instance always takes the same branch of each
 * switching method; a selector with no matching case falls into the else branch.
 */
class a0_2(@JvmField val b: Int) : a_2, m3_2, c_2,
    ValueConsumer, ValueSupplier, FramePredicate, ExtractorFactory {

    /**
     * With selector 0 this returns the app's display label as a String. Any Throwable is caught
     * and turned into null, including the NullPointerException from a null context.
     */
    override fun b(context: Context?): Any? {
        when (b) {
            0 -> {
                return try {
                    val applicationInfo = context!!.applicationInfo
                    val stringId = applicationInfo.labelRes
                    // A labelRes of 0 means there is no string resource, so the raw
                    // nonLocalizedLabel is used first and the package manager's label is the last
                    // fallback.
                    if (stringId == 0) {
                        applicationInfo.nonLocalizedLabel?.toString()
                            ?: context.packageManager.getApplicationLabel(applicationInfo)
                                .toString()
                    } else {
                        context.getString(stringId)
                    }
                } catch (ignored: Throwable) {
                    null
                }
            }

            1 -> return b0_2.b(context)
            else -> {
                return try {
                    // GET_META_DATA makes the returned ApplicationInfo carry its metaData bundle;
                    // a missing package or a null context yields null.
                    context!!.packageManager.getApplicationInfo(
                        context.packageName, PackageManager.GET_META_DATA
                    )
                } catch (ignored: Throwable) {
                    null
                }
            }
        }
    }

    override fun get(): Any? {
        when (b) {
            18 -> {
                val mainHandler: Handler = MainThread.handler
                return "Manifest permission not found: android.permission.ACCESS_NETWORK_STATE. Check the integration."
            }
            else -> {
                // Tries the default-locale calendar, then US locale, then GMT with US locale, and
                // returns the YEAR field boxed as an Int.
                return try {
                    Calendar.getInstance()
                } catch (t: Throwable) {
                    try {
                        Calendar.getInstance(Locale.US)
                    } catch (t1: Throwable) {
                        Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US)
                    }
                }.get(Calendar.YEAR)
            }
        }
    }

    override fun evaluate(
        discriminator: Int,
        either1: Int,
        either2: Int,
        either3: Int,
        either4: Int
    ): Boolean {
        // True only when either1..either3 match one of two fixed triples; either4 must then match
        // that triple's fourth value unless discriminator is 2. For example discriminator 2 with
        // 67, 79, 77 gives true whatever either4 is.
        return (either1 == 67 && either2 == 79 && either3 == 77 && (either4 == 77 || discriminator == 2)) || (either1 == 77 && either2 == 76 && either3 == 76 && (either4 == 84 || discriminator == 2))
    }

    override fun c(): Any? {
        when (b) {
            5 -> {
                // AtomicLong values let callers bump counters from several threads even though the
                // returned map cannot gain or lose keys.
                val countersMap =
                    ConcurrentHashMap<d_2, AtomicLong>()

                // One zeroed entry per reason/category pair, so the key set is the full cross
                // product; pairs whose d_2 keys are equal end up as a single entry.
                for (reason in e_2.values()) {
                    for (category in l_2.values()) {
                        countersMap[d_2(
                            reason.reason, category.category
                        )] = AtomicLong(0)
                    }
                }

                // The unmodifiable view fixes the key set; the AtomicLong values inside stay
                // mutable.
                return Collections.unmodifiableMap(countersMap)
            }
            else -> return DefaultValues.create()
        }
    }

    override fun createExtractors(): Array<Extractor?> {
        // Each call builds a new array holding one new ContainerExtractor.
        return arrayOf<Extractor?>(ContainerExtractor())
    }

    override fun e(scope: t0_2) {
        when (b) {
            4 -> {
                scope.k(t_2.c)
                return
            }
            else -> {
                scope.L(hp_2(scope, 10))
                return
            }
        }
    }

    override fun accept(t: Any?) {
        // only checks that the holder and its value are present
        (t as StateHolder).value.javaClass
    }

    companion object {
        @JvmStatic
        fun a(o: Any?): MeasurementManager? {
            // A null argument returns null; a non-null object of any other type throws
            // ClassCastException.
            return o as MeasurementManager?
        }

        @JvmStatic
        fun d(): WindowInsets {
            return WindowInsets.CONSUMED
        }

        @JvmStatic
        fun f(): Class<*> {
            return MeasurementManager::class.java
        }
    }
}

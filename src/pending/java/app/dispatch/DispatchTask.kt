/*
 * Defers one of many calls into a single Runnable. The primary constructor stores a target, three
 * arguments and an integer kind. run() casts the stored values to the types that kind expects and
 * passes them to a method on another class. The secondary constructors fix the kind and reorder
 * their parameters into the stored slots, so a value's slot can differ from its parameter
 * position; the matching branch in run() restores the order its callee needs. Kind 0 is handled
 * inline as a link opener that reports a boolean through a callback, and kind 14 runs an ad load
 * that maps failures to loading errors. Every kind not matched earlier, including negative values
 * and values above 29, falls through to the last branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView
import app.banner.BannerView2
import app.links.LinkTask
import com.amazon.aps.shared.util.APSNetworkManager
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1
import com.applovin.impl.ca_2
import com.applovin.impl.g0_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.D0
import com.appodeal.ads.d5_2
import com.appodeal.ads.g2_2
import com.appodeal.ads.j1_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.utils.Log
import com.appodeal.ads.x5_2
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.ump.FormError
import com.ironsource.adapters.bidmachine.banner.BidMachineBannerAdapter
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.bt_2
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.sdk.BannerSmashListener
import com.ironsource.ts_2
import com.ironsource.vs_2
import com.my.tracker.obfuscated.b3_2
import com.my.tracker.obfuscated.e0_2
import com.my.tracker.obfuscated.m0_2
import com.my.tracker.obfuscated.q2_2
import com.my.tracker.obfuscated.w0_2
import com.my.tracker.obfuscated.w1_2
import com.my.tracker.obfuscated.y2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.mobile.ads.impl.y10
import io.LinkParser
import io.MainThread
import io.OpenCallback
import io.UriHelper
import java.io.File
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * A Runnable whose [kind] selects which deferred call is run with the stored arguments.
 */
class DispatchTask(
    val target: Any?,
    val argOne: Any?,
    val argTwo: Any?,
    val argThree: Any?,
    val kind: Int
) : Runnable {

    /**
     * Stores owner in target and context in argOne, so a caller that passes the context first
     * still gets the slot layout that the branches in run() read.
     */
    constructor(context: Context, owner: Any?, argTwo: Any?, argThree: Any?, kind: Int) :
        this(owner, context, argTwo, argThree, kind)

    /**
     * Fixes kind 6 and stores context in argOne before activity in argTwo; branch 6 swaps them
     * back, so g receives the activity first.
     */
    constructor(fullscreenAd: MaxFullscreenAdImpl, activity: Activity, context: Context, request: com.applovin.impl.h_2) :
        this(fullscreenAd, context, activity, request, 6)

    /**
     * Fixes kind 14 with loader, provider, params and callback in slot order, which is the layout
     * branch 14 reads back.
     */
    constructor(loader: d5_2, provider: ContextProvider, params: AdUnitParams, callback: j1_2, config: x5_2) :
        this(loader, provider, params, callback, 14)

    /**
     * Fixes kind 11 with uri in argTwo and imageView in argThree; branch 11 passes them to
     * ImageViewUtils.e in the other order, imageView then uri.
     */
    constructor(url: String, sdk: com.applovin.impl.sdk.k_2, imageView: ImageView, uri: Uri) :
        this(url, sdk, uri, imageView, 11)

    /**
     * Fixes kind 20 with context in argOne and packageName in argTwo; branch 20 passes the context
     * last.
     */
    constructor(intents: ArrayList<*>, packageName: String, callback: m0_2.b_2, context: Context) :
        this(intents, context, packageName, callback, 20)

    /**
     * Each branch casts the stored slots without checks, so a task built with values of the wrong
     * types for its kind fails with ClassCastException when it runs, not when it is constructed.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Opens a link, optionally without its custom query parameters, and reports the outcome
                val context = argOne as Context
                val uri = argTwo as Uri
                val callback = argThree as OpenCallback
                // An empty link string reports false at once; otherwise the link is reduced by
                // LinkParser.extractLink, and a null or empty result from that also reports false.
                var link = uri.toString()
                if (!link.isNullOrEmpty()) {
                    val applicationContext = context.applicationContext
                    val resolvedLink = LinkParser.extractLink(link)
                    if (!resolvedLink.isNullOrEmpty()) {
                        val resolvedUri = UriHelper.parse(resolvedLink)
                        // Flags come from the bmcp query parameter of the resolved link, split on
                        // underscores with blank pieces dropped; for example bmcp=lraw_rcp gives
                        // {lraw, rcp}, bmcp=lraw__ gives {lraw}, and a missing parameter or an
                        // unparsable link gives an empty set.
                        val flags: Set<String> = if (resolvedUri == null) {
                            emptySet()
                        } else {
                            val queryParameter = resolvedUri.getQueryParameter("bmcp")
                            (queryParameter ?: "").split("_").filterNot { it.isBlank() }.toSet()
                        }
                        // With lraw, the original link rather than the resolved one is opened
                        // directly through a VIEW intent; without it, the resolved link goes
                        // either to a background LinkTask or to UriHelper.openLink.
                        if (flags.contains("lraw")) {
                            if (flags.contains("rcp")) {
                                val original = UriHelper.parse(link)
                                // If the original link does not parse, link is left unchanged and
                                // still carries bmcp.
                                if (original != null) {
                                    val removed = setOf("bmcp")
                                    // clearQuery removes every parameter, and then each name other
                                    // than bmcp is appended back with all of its values; the
                                    // values of a repeated name end up grouped together under the
                                    // name's first position.
                                    val builder = original.buildUpon().clearQuery()
                                    for (name in original.queryParameterNames) {
                                        if (!removed.contains(name)) {
                                            for (value in original.getQueryParameters(name)) {
                                                builder.appendQueryParameter(name, value)
                                            }
                                        }
                                    }
                                    link = builder.build().toString()
                                }
                            }
                            val viewUri = UriHelper.parse(link)
                            // A link that cannot be parsed reports false without starting any
                            // activity.
                            if (viewUri == null) {
                                callback.execute(false)
                            } else {
                                // Any throw while starting the activity ends in a report of false.
                                val result = runCatching {
                                    val intent = Intent("android.intent.action.VIEW", viewUri)
                                    intent.setFlags(268435456)
                                    context.startActivity(intent)
                                }
                                if (result.exceptionOrNull() != null) {
                                    callback.execute(false)
                                } else {
                                    callback.execute(true)
                                }
                            }
                        } else if (LinkParser.needsBackground(resolvedLink)) {
                            // Each such link gets its own new single-thread executor, shut down once
                            // its task completes.
                            val executor = Executors.newSingleThreadExecutor()
                            // LinkTask is given the application context rather than the passed
                            // context, and the callback is handed to it; this branch never calls
                            // the callback itself.
                            executor.execute(LinkTask(applicationContext, resolvedLink, callback, 1))
                            // shutdown lets the one queued task finish but accepts no further
                            // tasks, so the executor's thread ends after that task.
                            executor.shutdown()
                        } else {
                            // openLink runs on whatever thread runs this task, and its result
                            // reaches the callback only through the ca_2 posted to MainThread.
                            val opened = UriHelper.openLink(applicationContext, resolvedLink)
                            MainThread.post(ca_2(7, callback, opened))
                        }
                    } else {
                        callback.execute(false)
                    }
                } else {
                    callback.execute(false)
                }
            }
            1 -> {
                APSNetworkManager.a(
                    target as APSNetworkManager,
                    argOne as String,
                    argTwo as String,
                    argThree as String
                )
            }
            2 -> {
                a1.b(
                    target as a1,
                    argOne as com.applovin.impl.adview.a_2,
                    argTwo as Activity,
                    argThree as String
                )
            }
            3 -> {
                val host = target as h2_2
                val group = argOne as ViewGroup
                // group is read from argOne but passed last, after the activity and the observer.
                h2_2.e(host, argTwo as Activity, argThree as AppLovinFullscreenAdViewObserver, group)
            }
            4 -> {
                com.applovin.impl.i_2.a(
                    target as com.applovin.impl.i_2,
                    argOne as com.applovin.impl.i_2.b_2,
                    argTwo as String,
                    argThree as String
                )
            }
            5 -> {
                l2_2.r(
                    target as AppLovinAdViewEventListener,
                    argOne as AppLovinAd,
                    argTwo as AppLovinAdView,
                    argThree as AppLovinAdViewDisplayErrorCode
                )
            }
            // argTwo and argOne are swapped here to undo the order in which the kind-6 constructor
            // stored them.
            6 -> {
                MaxFullscreenAdImpl.g(
                    target as MaxFullscreenAdImpl,
                    argTwo as Activity,
                    argOne as Context,
                    argThree as com.applovin.impl.h_2
                )
            }
            7 -> {
                MaxFullscreenAdImpl.d(
                    target as MaxFullscreenAdImpl,
                    argOne as String,
                    argTwo as String,
                    argThree as Activity
                )
            }
            8 -> {
                val cmpManager = target as com.applovin.impl.privacy.cmp.a_2
                val formError = argOne as FormError
                // target is passed third and formError last, after argTwo and argThree.
                com.applovin.impl.privacy.cmp.a_2.g(
                    argTwo as g0_2,
                    argThree as com.applovin.impl.privacy.cmp.a_2.a_3,
                    cmpManager,
                    formError
                )
            }
            9 -> {
                EventServiceImpl.b(
                    target as EventServiceImpl,
                    argOne as String,
                    argTwo as Map<*, *>,
                    argThree as Map<*, *>
                )
            }
            10 -> {
                com.applovin.impl.sdk.c_2.b(
                    target as com.applovin.impl.sdk.c_2,
                    argOne as File,
                    argTwo as com.applovin.impl.sdk.c_2.c_3,
                    argThree as com.applovin.impl.sdk.c_2.a_2
                )
            }
            11 -> {
                // target holds the url string; argThree and argTwo are swapped back so that the
                // image view comes before the uri.
                ImageViewUtils.e(
                    target as String,
                    argOne as com.applovin.impl.sdk.k_2,
                    argThree as ImageView,
                    argTwo as Uri
                )
            }
            12 -> {
                z1_2.a(
                    target as z1_2,
                    argOne as String,
                    argTwo as y1_2,
                    argThree as JSONObject
                )
            }
            13 -> {
                D0.a(
                    target as ContextProvider,
                    argOne as x5_2,
                    argTwo as com.appodeal.ads.q_2,
                    argThree as AdNetworkInitializationListener
                )
            }
            14 -> {
                // Loads the ad object on a named worker thread and reports load failures
                val adObject = target as d5_2
                val contextProvider = argOne as ContextProvider
                val params = argTwo as AdUnitParams
                val callback = argThree as j1_2
                try {
                    val handler: Handler = g2_2.a
                    // Renames the thread that is running this task, and the name stays after the
                    // task ends, so the same thread keeps this name when it later runs unrelated
                    // work.
                    Thread.currentThread().name = "ApdAdObjectLoad"
                    adObject.f.load(contextProvider, adObject.g, params, adObject.h)
                } catch (error: Throwable) {
                    val placementAdObjectLoader = callback.a as com.appodeal.ads.h_2
                    Log.log(error)
                    if (error is JSONException) {
                        placementAdObjectLoader.a(LoadingError.IncorrectAdunit)
                    } else {
                        placementAdObjectLoader.a(LoadingError.InternalError)
                    }
                }
            }
            15 -> {
                MediaSourceEventListener.EventDispatcher.d(
                    target as MediaSourceEventListener.EventDispatcher,
                    argOne as MediaSourceEventListener,
                    argTwo as MediaSource.MediaPeriodId,
                    argThree as MediaLoadData
                )
            }
            16 -> {
                BidMachineBannerAdapter.a(
                    target as IronSourceBannerLayout,
                    argOne as BannerSmashListener,
                    argTwo as BidMachineBannerAdapter,
                    argThree as BannerView2
                )
            }
            17 -> {
                IronSourceNativeAdAdapter.a(
                    target as IronSourceNativeAdAdapter,
                    argOne as JSONObject,
                    argTwo as NativeAdSmashListener,
                    argThree as String
                )
            }
            18 -> {
                bt_2.h(
                    target as ts_2,
                    argOne as Context,
                    argTwo as vs_2,
                    argThree as Context
                )
            }
            19 -> {
                com.my.tracker.obfuscated.l2_2.a(
                    target as com.my.tracker.obfuscated.l2_2,
                    argOne as q2_2,
                    argTwo as Boolean,
                    argThree as b3_2
                )
            }
            20 -> {
                // target holds the list, and the context stored in argOne is passed last.
                m0_2.g(
                    target as ArrayList<*>,
                    argTwo as String,
                    argThree as m0_2.b_2,
                    argOne as Context
                )
            }
            21 -> {
                // The context from argOne is passed first and target second, the reverse of their
                // slot order.
                w0_2.b(
                    argOne as Context,
                    target as y2_2,
                    argTwo as e0_2,
                    argThree as w1_2
                )
            }
            22 -> {
                PersonalizeApiClient.a(
                    target as PersonalizeApiClient,
                    argOne as PersonalizeApiClient.OnCompleteListener,
                    argTwo as PersonalizeRequest,
                    argThree as String
                )
            }
            23 -> {
                PersonalizeApiClient.c(
                    target as PersonalizeApiClient,
                    argOne as PersonalizeApiClient.OnCompleteListener,
                    argTwo as PersonalizeRequest,
                    argThree as PersonalizeResponse
                )
            }
            24 -> {
                // target holds the string and is passed second, after the context from argOne.
                VungleInitializer.a(
                    argOne as Context,
                    target as String,
                    argTwo as VungleInitializer,
                    argThree as Lazy<*>
                )
            }
            25 -> {
                `BaseAdLoader$assetDownloadListener$1`.a(
                    target as File,
                    argOne as `BaseAdLoader$assetDownloadListener$1`,
                    argTwo as DownloadRequest,
                    argThree as BaseAdLoader
                )
            }
            26 -> {
                `MraidJsLoader$downloadJs$1$2`.b(
                    target as File,
                    argOne as File,
                    argTwo as AdPayload,
                    argThree as File
                )
            }
            27 -> {
                `MraidJsLoader$downloadJs$1$2`.a(
                    target as AssetDownloadListener.DownloadError,
                    argOne as DownloadRequest,
                    argTwo as AdPayload,
                    argThree as File
                )
            }
            28 -> {
                y10.b(
                    target as Ref.ObjectRef<*>,
                    argOne as y10,
                    argTwo as String,
                    argThree as ImageView
                )
            }
            else -> {
                // Runs for kind 29 and for every value not listed above, so a task with a mistyped
                // kind fails on these casts instead of doing nothing.
                y10.f(
                    target as Ref.ObjectRef<*>,
                    argOne as y10,
                    argTwo as String,
                    argThree as DivImageDownloadCallback
                )
            }
        }
    }
}

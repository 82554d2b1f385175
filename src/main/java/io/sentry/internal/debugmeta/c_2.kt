/*
 * Packs many unrelated roles into one class: the integer b fixed at construction picks the role,
 * and the untyped slots c and d hold that role's collaborators. Each constructor sets b and fills
 * c and d, and each interface method casts them back to the types its role put there, so a method
 * works only on an instance built for that role and otherwise fails its cast. The roles include a
 * Sentry debug-meta loader, LevelPlay and Yandex ad listeners that forward to unified callbacks, a
 * word-segment finder, a protobuf extension writer, request and response streams, gradient stops,
 * and VPN service callbacks that build and open the tun interface. Some methods, such as r,
 * toString and g, also rewrite c or d after construction, so later calls see that changed state.
 */
package io.sentry.internal.debugmeta

import analytics.EventTime
import android.media.MediaCodec
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import app.bootstrap.AppContext
import app.inject.CountdownTimer
import app.vpn.VpnProfile
import app.vpn2.handleNetworkLost
import app.vpn2.notifyConnectedState
import app.vpn2.startConnectionTimeoutTask
import arrays.GrowableArray
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.iab.mraid.unified.f_2
import com.appodeal.ads.adapters.iab.utils.b_2
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.p5_2
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.utils.l_2
import com.appodeal.ads.v2_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import config.ApiConfig
import cursor.BoundaryCursor
import dns.ApiAddresses
import dns.Resolvers
import emoji.EditTextWatcher
import emoji.WatcherEditableFactory
import errors.LoadErrors
import events.RetryEventBus
import exchange.Exchange
import exchange.RequestBodySink
import exchange.ResponseBodySource
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Properties
import java.util.TreeSet
import java.util.Vector
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import loader.ClassLoaders
import playback.FlagSet
import pools.Pool
import proto.ExtendableMessage
import proto.FieldDescriptor
import proto.FieldSetWriter
import proto.FieldType
import proto.ProtoMessage
import retry.RetryController
import retry.RetryListener
import net.tortezo.IpRange
import slots.SlotPathProvider
import slottable.SlotWriter
import slottrace.SlotTrace
import storage.AppStorage
import streams.Sink
import streams.SocketStreams
import streams.Source
import textsegment.SegmentFinder
import tunnel.TunnelConfig
import tunnel.VpnServiceCallbacks
import utils.EventLog
import utils.NetUtils
import visibility.VisibilityTracker
import app.vpn.VpnStopReason

/** The service's log of this version's tunnel events. */
private val MyVpnService.log get() = co.touchlab.kermit.Logger.withTag("VpnService")

/**
 * b is read-only and decides the branch in every method that switches on it; c and d are mutable
 * and carry no type, so which casts are valid depends only on the constructor that ran.
 */
class c_2(
    @JvmField val b: Int,
    @JvmField var c: Any?,
    @JvmField var d: Any?
) : IDebugMetaLoader, b_2, LevelPlayBannerAdViewListener, InterstitialAdLoadListener, RewardedAdLoadListener, l_2,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, SegmentFinder, RetryListener, SocketStreams,
    VpnServiceCallbacks, SlotPathProvider {

    // The flag argument is ignored; both slots stay null, so only methods that never read c or d
    // are usable on this instance.
    constructor(type: Int, flag: Boolean) : this(type, null, null)

    // Puts value in c and leaves d null.
    constructor(value: Any?, type: Int) : this(type, value, null)

    // Type 10: a() and b() forward to the tracker in c, and L reads the click callback from the
    // adapter in d.
    constructor(adapter: f_2, tracker: VisibilityTracker) : this(10, tracker, adapter)

    // Type 11; the LevelPlay listener methods take their b == 11 branch and treat c as a banner
    // callback and d as the view.
    constructor(callback: UnifiedBannerCallback, adView: LevelPlayBannerAdView) : this(11, callback, adView)

    // Type 12; every LevelPlay listener method sends any b other than 11 to its MREC branch, so
    // this instance reaches those branches.
    constructor(callback: UnifiedMrecCallback, adView: LevelPlayBannerAdView) : this(12, callback, adView)

    // Type 16 keeps the session manager in c and a state flow that starts with an empty list in d;
    // no method shown here reads them.
    constructor(sessionManager: com.appodeal.ads.utils.session.k_2) : this(
        16,
        sessionManager,
        MutableStateFlow(emptyList<Any?>())
    )

    // Type 0 for loadDebugMeta: the logger goes in c, and d gets the loader that
    // ClassLoaders.orDefault returns for this class's own loader.
    constructor(logger: ILogger) : this(0, logger, ClassLoaders.orDefault(c_2::class.java.classLoader))

    // Type 8: copies into d, in the order the flag set indexes them, the event time of each flag;
    // checkNotNull throws IllegalStateException when eventTimes has no entry for a flag, so every
    // flag must be present.
    constructor(flagSet: FlagSet, eventTimes: SparseArray<EventTime>) : this(8, flagSet, null) {
        val flags = flagSet.flags
        val copy = SparseArray<EventTime>(flags.size())
        for (index in 0 until flags.size()) {
            val flag = flagSet.get(index)
            copy.append(flag, checkNotNull(eventTimes.get(flag)))
        }
        d = copy
    }

    // Type 25: both wrappers are built from the exchange codec's streams and are read back through
    // the sink and source properties.
    constructor(exchange: Exchange) : this(25, null, null) {
        val codec = exchange.codec
        c = RequestBodySink(exchange, codec.streams().sink, -1L, true)
        d = ResponseBodySource(exchange, codec.streams().source, -1L, true)
    }

    // Type 1; MediaCodec.CryptoInfo.Pattern(0, 0) is a pattern of zero encrypted and zero skipped
    // blocks, kept in d.
    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(1, cryptoInfo, MediaCodec.CryptoInfo.Pattern(0, 0))

    // Type 19 copies the boxed lists into primitive arrays; positions must have at least
    // colors.size entries or the loop throws IndexOutOfBoundsException, while extra positions are
    // ignored, and empty lists give empty arrays.
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) : this(19, null, null) {
        val size = colors.size
        val colorArray = IntArray(size)
        val positionArray = FloatArray(size)
        c = colorArray
        d = positionArray
        for (index in 0 until size) {
            colorArray[index] = colors[index]
            positionArray[index] = positions[index]
        }
    }

    // Two colors get evenly spread stops at 0 and 1.
    constructor(startColor: Int, endColor: Int) : this(
        19,
        intArrayOf(startColor, endColor),
        floatArrayOf(0.0f, 1.0f)
    )

    // Type 23 attaches a watcher to the field and swaps in a shared editable factory. The factory
    // is created once under the lock, with the null check repeated inside it so that two threads
    // cannot both create it; failure to find the DynamicLayout ChangeWatcher class is swallowed,
    // so the factory is still installed with watcherClass left as it was.
    constructor(editText: EditText) : this(23, editText, null) {
        val watcher = EditTextWatcher(editText)
        d = watcher
        editText.addTextChangedListener(watcher)
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    // Three colors get stops at 0, 0.5 and 1, putting the center color at the midpoint.
    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(
        19,
        intArrayOf(startColor, centerColor, endColor),
        floatArrayOf(0.0f, 0.5f, 1.0f)
    )

    // Type 24: onRetry posts to the controller kept in d, and the bus sits in c.
    constructor(controller: RetryController, retryEventBus: RetryEventBus) : this(24, retryEventBus, controller)

    // Type 21: c keeps the iterator over the extension fields and d the entry that r must write
    // next; with no extensions d stays null and r writes nothing.
    constructor(message: ExtendableMessage) : this(21, null, null) {
        val iterator = message.extensions.fields.entries.iterator()
        c = iterator
        if (iterator.hasNext()) {
            d = iterator.next()
        }
    }

    // Type 28 stores the service in both slots, so the VPN callbacks may read either one.
    constructor(service: MyVpnService) : this(28, service, service)

    // Types 5, 7 and 26 get their own pair of containers; any other value, including types used by
    // other constructors, gets two SparseIntArrays, of which j clears only the first.
    constructor(type: Int) : this(type, null, null) {
        when (type) {
            5 -> {
                c = Pool()
                d = Pool()
            }

            7 -> {
                c = ArrayList<Any?>()
                d = ArrayList<Any?>()
            }

            26 -> {
                c = io.sentry.hints.i_2(2)
                d = GrowableArray(16)
            }

            else -> {
                c = SparseIntArray()
                d = SparseIntArray()
            }
        }
    }

    // Valid only on a type 25 instance; any other role fails the cast.
    override val sink: Sink
        get() = c as RequestBodySink

    override val source: Source
        get() = d as ResponseBodySource

    // Reads d's field c as the unified callback and reports the click there.
    override fun L(clickListener: com.appodeal.ads.adapters.iab.utils.a_2) {
        ((d as f_2).c as UnifiedAdCallback).onAdClicked(clickListener)
    }

    // For type 10 this reports visibility to the tracker. For any other type, c's field g is set
    // and its d callback runs before the native ad's six asset views are gathered, each either
    // into views under its name or, when null, into missingViews. The LinkedHashMap keeps the
    // order title, description, call to action, icon, media, attribution, and a single view used
    // for two assets keeps only the later name. The views are passed on only when p5_2.d returns
    // true for the missing names.
    override fun a() {
        when (b) {
            10 -> (c as VisibilityTracker).onVisible()
            else -> {
                val impression = c as p5_2
                impression.g = true
                impression.d.invoke()
                val nativeAdView = d as NativeAdView
                // Collects the native ad's asset views and the names of the missing ones
                val views = LinkedHashMap<View, String>()
                val missingViews = ArrayList<String>()
                val titleView = nativeAdView.titleView
                if (titleView == null) {
                    missingViews.add("TitleView")
                } else {
                    views[titleView] = "TitleView"
                }
                val descriptionView = nativeAdView.descriptionView
                if (descriptionView == null) {
                    missingViews.add("DescriptionView")
                } else {
                    views[descriptionView] = "DescriptionView"
                }
                val callToActionView = nativeAdView.callToActionView
                if (callToActionView == null) {
                    missingViews.add("CallToActionView")
                } else {
                    views[callToActionView] = "CallToActionView"
                }
                val iconView = nativeAdView.iconView
                if (iconView == null) {
                    missingViews.add("IconView")
                } else {
                    views[iconView] = "IconView"
                }
                val mediaView = nativeAdView.mediaView
                if (mediaView == null) {
                    missingViews.add("MediaView")
                } else {
                    views[mediaView] = "MediaView"
                }
                val adAttributionView = nativeAdView.adAttributionView
                if (adAttributionView == null) {
                    missingViews.add("AdAttributionView")
                } else {
                    views[adAttributionView] = "AdAttributionView"
                }
                if (p5_2.d(missingViews)) {
                    p5_2.b(v2_2.a(nativeAdView), nativeAdView, views)
                    p5_2.d(views.values)
                }
            }
        }
    }

    // The counterpart of a(): type 10 reports hiding to the tracker, and any other type invokes
    // c's f callback.
    override fun b() {
        when (b) {
            10 -> (c as VisibilityTracker).onHidden()
            else -> (c as p5_2).f.invoke()
        }
    }

    // Prepends the trace collected from the writer's current parent group to the provider's own
    // path, which is always asked for with a null group. With no open parent (parent < 0), only
    // the provider's path is returned.
    override fun path(group: Int?): List<Any?> {
        val list = (c as SlotPathProvider).path(null)
        val writer = d as SlotWriter
        val parent = writer.parent
        if (parent < 0) {
            return list
        }
        return SlotTrace.collect(writer, group, parent, writer.groupKey(parent, writer.groups)) + list
    }

    // Word boundaries that touch whitespace are skipped.
    override fun previousEndBoundary(offset: Int): Int {
        var current = offset
        do {
            current = (d as BoundaryCursor).prevBoundary(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((c as CharSequence)[current]))
        return current
    }

    // Moves forward until the character just before the boundary is not whitespace. If the cursor
    // reports 0, 2, 3 and 8 for "hi there", then from 0 this returns 2, and from 2 it skips 3
    // (text[2] is a space) and returns 8.
    override fun nextEndBoundary(offset: Int): Int {
        var current = offset
        do {
            current = (d as BoundaryCursor).nextBoundary(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((c as CharSequence)[current - 1]))
        return current
    }

    // A boundary at the text's end cannot start a word, so it counts as none. With boundaries 0,
    // 2, 3 and 8 on "hi there", from 0 it skips 2 (text[2] is a space) and returns 3.
    override fun nextStartBoundary(offset: Int): Int {
        val text = c as CharSequence
        var current = offset
        do {
            current = (d as BoundaryCursor).nextBoundary(current)
            if (current == -1 || current == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[current]))
        return current
    }

    // Offset 0 is never reported as a start; otherwise the character just before the boundary must
    // be non-whitespace. With boundaries 0, 2, 3 and 8 on "hi there", from 8 it returns 3, since
    // text[2] is a space.
    override fun previousStartBoundary(offset: Int): Int {
        var current = offset
        do {
            current = (d as BoundaryCursor).prevBoundary(current)
            if (current == -1 || current == 0) {
                return -1
            }
        } while (Character.isWhitespace((c as CharSequence)[current - 1]))
        return current
    }

    // Only the controller in d is used; the bus in c is not touched.
    override fun onRetry() {
        (d as RetryController).retrySignal.post(true)
    }

    // Drops both collaborators; after this, any method that casts c or d to a non-null type
    // throws.
    fun g() {
        c = null
        d = null
    }

    // Answers for the flag set in c, so it only applies to a type 8 instance.
    fun h(flag: Int): Boolean = (c as FlagSet).flags.get(flag)

    // Clears only the first array; d keeps its contents.
    fun j() {
        (c as SparseIntArray).clear()
    }

    // The log line takes the profile's type and code null-safely. The Connected value built inside
    // the coroutine is used only to format the notification text, with the server IP as the
    // fallback when formatting returns null. Everything in launch runs asynchronously in the
    // service scope, so this method returns before the session opens, and when the backend gives
    // no duration neither the timer nor the timeout task is set up.
    override fun onConnected(virtualIp: String, vpnServerIp: String) {
        val service = c as MyVpnService
        val scope = service.scope
        val profile = service.profile as VpnProfile?
        EventLog.log(0, profile?.type, "${profile?.code}: $vpnServerIp")
        // The server is connected: the kill-switch tun goes.
        service.closeFakeTunnel()
        // A stop is pending: the session and the monitors below are not started.
        if (service.statusManager.state.value is VPNStatus.Disconnecting) {
            return
        }
        // This runs only when the status is not already Connected, so a repeated connect does not
        // start a second session, notification or timer.
        if (service.statusManager.state.value !is VPNStatus.Connected) {
            scope.launch {
                val connected = VPNStatus.Connected(profile?.type ?: "Unknown")
                service.sessionRepository.openSession(service.sessionId)
                service.notifyConnectedState()
                service.notifier.buildNetworkStateNotification(service.formatStatus(connected) ?: vpnServerIp)
                // the session time that the backend allows: its countdown, exact alarm, uploads and connect record
                service.sessionRepository.sessionDurationSeconds()?.let {
                    (service.sessionRepository.countdownTimer as CountdownTimer).durationSeconds = it
                    service.startConnectionTimeoutTask()
                }
            }
        }
    }

    // Reads the service from d. A profile of type "ovpn" leaves the call with no effect; a null
    // profile does not match that type, so network loss is still handled.
    override fun onConnectionLost() {
        val service = d as MyVpnService
        if ((service.profile as VpnProfile?)?.type == "ovpn") {
            return
        }
        service.scope.launch { service.handleNetworkLost() }
    }

    // Outside those two states, the tunnel is stopped asynchronously for the current profile.
    override fun onVpnRevoked() {
        val service = c as MyVpnService
        // a stop that the service runs already
        if (service.statusManager.state.value.let { it is VPNStatus.Disconnecting || it is VPNStatus.Disconnected }) return
        service.scope.launch { service.stopTunnel(service.profile) }
    }

    // Configures the VpnService builder from tunnelConfig and the profile in a fixed order:
    // addresses, search domain, session label, MTU and DNS, then route includes and excludes, and
    // finally the routes themselves. Every include and exclude must be recorded on tunnelConfig
    // before the route lists are read through p() below, or they would be missing from the
    // interface. It returns the established descriptor, or null when a required input is missing
    // or establish fails.
    override fun openTun(tunnelConfig: TunnelConfig): ParcelFileDescriptor? {
        val service = c as MyVpnService
        val builder = service.createBuilder()
        val profile = service.profile as VpnProfile?
        if (profile == null) {
            service.stopWithStatus(VpnStopReason.FATAL)
            service.log.e { "Fatal. Current profile is null." }
            return null
        }
        val ipv4Address = tunnelConfig.ipv4Address
        // At least one address family is required; the one that is given is enough.
        if (ipv4Address == null && tunnelConfig.ipv6Address == null) {
            service.log.e { "Can't open tun device without provided ip." }
            return null
        }
        if (ipv4Address != null) {
            // An address the builder rejects is logged and skipped, so the interface may still
            // open with only the other family.
            try {
                builder.addAddress(ipv4Address.first, ipv4Address.second)
            } catch (e: IllegalArgumentException) {
                service.log.e(e) { "could not configure IPV4 address: ${ipv4Address.first}/${ipv4Address.second}" }
            }
        }
        val ipv6Address = tunnelConfig.ipv6Address
        if (ipv6Address != null) {
            try {
                builder.addAddress(ipv6Address.first, ipv6Address.second)
            } catch (e: IllegalArgumentException) {
                service.log.e(e) { "could not configure IPV6 address: ${ipv6Address.first}/${ipv6Address.second}" }
            }
        }
        val searchDomain = tunnelConfig.searchDomain
        // Null or blank search domains are skipped.
        if (searchDomain != null && !searchDomain.isBlank()) {
            builder.addSearchDomain(searchDomain)
        }
        // A missing family appears in the label as the text "null".
        builder.setSession("IP: ${tunnelConfig.ipv4Address} - ${tunnelConfig.ipv6Address}")
        val mtu = tunnelConfig.mtu
        // A rejected MTU is logged and the builder keeps its own value.
        try {
            builder.setMtu(mtu)
        } catch (e: IllegalArgumentException) {
            service.log.e(e) { "Couldn't set MTU on tun interface. MTU: $mtu" }
        }

        // The connectivity check host is routed through the tunnel, so it must not act as a DNS server
        val checkHost = NetUtils.connectivityCheckAddress.split("/")[0]
        var dnsV4 = tunnelConfig.dnsV4
        if (NetUtils.isIpv4(checkHost)) {
            dnsV4 = dnsV4.filter { it != checkHost }
        }
        var dnsV6 = tunnelConfig.dnsV6
        if (NetUtils.isIpv6(checkHost)) {
            dnsV6 = dnsV6.filter { it != checkHost }
        }
        // Servers are added in the order profile.adGuardDns, filtered IPv4, filtered IPv6; each
        // rejected server is logged and the loop goes on.
        for (dns in profile.adGuardDns + dnsV4 + dnsV6) {
            try {
                service.log.d { "VPN add dns: $dns" }
                builder.addDnsServer(dns)
            } catch (e: Exception) {
                service.log.e(e) { "Couldn't add dns server: $dns" }
            }
        }
        tunnelConfig.includeRoute(checkHost)
        service.log.d { "include route for host to check inet through vpn: $checkHost" }
        tunnelConfig.excludeRoute(NetUtils.bypassAddress.split("/")[0])
        tunnelConfig.excludeRoute("192.168.42.0", 23)
        tunnelConfig.excludeRoute("127.0.0.0", 8)

        // Each API host is resolved with both resolvers, and a failing lookup counts as no
        // addresses. distinct() removes addresses both resolvers return, and every remaining
        // address with a text form is excluded.
        if (profile.excludeSelfFromVPN) {
            for (url in ApiConfig.apiUrls) {
                val primaryAddresses = try {
                    Resolvers.primary.resolver.lookup(url.host)
                } catch (e: Exception) {
                    emptyList()
                }
                val secondaryAddresses = try {
                    Resolvers.secondary.resolver.lookup(url.host)
                } catch (e: Exception) {
                    emptyList()
                }
                val addresses = (primaryAddresses + secondaryAddresses).distinct()
                service.log.d { "Excluding host: $url from vpn. Addresses: $addresses" }
                for (address in addresses) {
                    val hostAddress = address.hostAddress
                    if (hostAddress != null) {
                        tunnelConfig.excludeRoute(hostAddress)
                    }
                }
            }
        }

        // Every known API address is excluded; the list exists only for the log line, which
        // appears when at least one address was excluded.
        val excludedApiAddresses = ArrayList<String>()
        for (address in ApiAddresses.known) {
            tunnelConfig.excludeRoute(address)
            excludedApiAddresses.add(address)
        }
        if (excludedApiAddresses.isNotEmpty()) {
            service.log.i { "Exclude API address from tunnel: [$excludedApiAddresses] " }
        }

        val ipsToExcludeFromVpn = profile.ipsToExcludeFromVPN
        val log = service.log
        if (!ipsToExcludeFromVpn.isBlank()) {
            val excludedIps = ArrayList<String>()
            for (ip in ipsToExcludeFromVpn.split(",")) {
                try {
                    var host = ip.trim { it <= ' ' }
                    val prefix: Int?
                    if (host.contains("/")) {
                        val parts = host.split("/")
                        host = parts[0].trim { it <= ' ' }
                        prefix = parts[1].trim { it <= ' ' }.toInt()
                    } else {
                        prefix = null
                    }
                    var excluded = true
                    try {
                        tunnelConfig.addRoute(host, false, prefix)
                    } catch (e: Exception) {
                        excluded = false
                        log.e(e) { "Error occurred while excluding host: $ip from vpn; err=${e.message}" }
                    }
                    if (excluded) {
                        excludedIps.add(host)
                    }
                } catch (e: Exception) {
                    log.e(e) { "Couldn't exclude host: $ip from vpn; err=${e.message}" }
                }
            }
            log.i { "The IPs: \"$excludedIps\" have been excluded from VPN." }
        }

        val ipv4Routes = tunnelConfig.ipv4Routes
        val ipv6Routes = tunnelConfig.ipv6Routes
        // When the local network is not tunneled, each prefix from the latest network state is
        // added with the false flag, the same flag that addRoute uses for exclusions above. An
        // empty replay cache or null route list adds nothing.
        if (!profile.tunnelLocalNetwork) {
            val localPrefixes = AppContext.networkStateMonitor.netStateFlow.replayCache.lastOrNull()?.localRoutes
            if (localPrefixes != null) {
                for (prefix in localPrefixes) {
                    val address = prefix.address
                    if (address is Inet4Address) {
                        val cidr = com.appodeal.ads.adapters.mytarget.banner.a_2(
                            prefix.prefixLength,
                            2,
                            address.hostAddress
                        )
                        (ipv4Routes.c as TreeSet<IpRange>).add(IpRange(cidr, false))
                    } else if (address is Inet6Address) {
                        (ipv6Routes.c as TreeSet<IpRange>).add(IpRange(address, prefix.prefixLength, false))
                    }
                    service.log.i { "Local network excluded: $prefix" }
                }
            }
        }

        val positiveRoutes = ipv4Routes.p() as Vector<IpRange>
        // On devices whose Build.BRAND is "samsung", each IPv4 DNS server that no existing route
        // overlaps gets its own route added, built with the same true flag as the multicast and
        // IPv6 ranges below. The labeled continue skips servers that a route already covers.
        if ("samsung" == Build.BRAND && dnsV4.isNotEmpty()) {
            try {
                dnsLoop@ for (dns in dnsV4) {
                    val dnsRoute = IpRange(com.appodeal.ads.adapters.mytarget.banner.a_2(32, 2, dns), true)
                    for (route in positiveRoutes) {
                        if (route.overlaps(dnsRoute)) {
                            continue@dnsLoop
                        }
                    }
                    service.log.w {
                        "Warning Samsung Android 5.0+ devices ignore DNS servers outside the VPN range. To enable DNS resolution a route to your DNS Server (" +
                            dnsV4[0] + ") has been added."
                    }
                    positiveRoutes.add(dnsRoute)
                }
            } catch (e: Exception) {
                service.log.e(e) { "Error parsing DNS Server IP: ${dnsV4[0]}" }
            }
        }

        // Any route that overlaps this range is logged and left off the builder; all others are
        // added through addRouteSafely.
        val multicastRange = IpRange(com.appodeal.ads.adapters.mytarget.banner.a_2(3, 2, "224.0.0.0"), true)
        for (route in positiveRoutes) {
            if (multicastRange.overlaps(route)) {
                service.log.v { "Ignoring multicast route: $route" }
                continue
            }
            service.addRouteSafely(builder, route.formatIpv4(), route.prefixLength)
        }

        // getAllByName on an IPv6 literal parses it without a DNS query. 2000::/3 is the global
        // unicast IPv6 space, and it is added as included so that all public IPv6 traffic goes
        // through the tunnel.
        val globalIpv6 = InetAddress.getAllByName("2000::")[0] as Inet6Address
        (ipv6Routes.c as TreeSet<IpRange>).add(IpRange(globalIpv6, 3, true))
        for (route in ipv6Routes.p() as Vector<IpRange>) {
            service.addRouteSafely(builder, route.formatIpv6(), route.prefixLength)
        }

        // Builder.establish itself returns null when the app is not prepared for VPN. A
        // SecurityException also stores a flag in the cache for three days (259,200,000 ms); other
        // failures are only logged, and both return null.
        return try {
            builder.establish()
        } catch (e: SecurityException) {
            AppStorage.cache.put(AppStorage.securityErrorKey, true.toString(), TimeUnit.DAYS.toMillis(3L), true)
            service.log.e(e) { "security error happened while opening tunnel" }
            null
        } catch (e: Exception) {
            service.log.e(e) { "failed to open tun interface" }
            null
        }
    }

    // Loads every sentry-debug-meta.properties visible to the class loader in d, each into its own
    // Properties. A RuntimeException while parsing one file is logged and skips only that file,
    // but an IOException from any stream reaches the outer catch and ends the loop, keeping what
    // was already loaded. No loaded file gives null, not an empty list.
    override fun loadDebugMeta(): List<Properties>? {
        val logger = c as ILogger
        val debugPropertiesList = ArrayList<Properties>()
        try {
            val resources = (d as ClassLoader).getResources("sentry-debug-meta.properties")
            while (resources.hasMoreElements()) {
                val url = resources.nextElement()
                try {
                    url.openStream().use { stream ->
                        val properties = Properties()
                        properties.load(stream)
                        debugPropertiesList.add(properties)
                        logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url)
                    }
                } catch (e: RuntimeException) {
                    logger.log(SentryLevel.ERROR, e, "%s file is malformed.", url)
                }
            }
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties")
        }
        if (debugPropertiesList.isEmpty()) {
            logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties")
            return null
        }
        return debugPropertiesList
    }

    // adInfo is unused; type 11 goes to the banner callback, and every other type is treated as
    // MREC.
    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        when (b) {
            11 -> (c as UnifiedBannerCallback).onAdClicked()
            else -> (c as UnifiedMrecCallback).onAdClicked()
        }
    }

    // Both branches log the error and then report a show failure that wraps the same message and
    // code; only the callback type differs.
    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        when (b) {
            11 -> {
                val callback: UnifiedAdCallback = c as UnifiedBannerCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdShowFailed(
                    ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode)
                )
            }

            else -> {
                val callback: UnifiedAdCallback = c as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdShowFailed(
                    ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode)
                )
            }
        }
    }

    // Display is reported as a revenue event built from adInfo, not as a shown event.
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        when (b) {
            11 -> (c as UnifiedBannerCallback).onAdRevenueReceived(
                com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo)
            )

            else -> (c as UnifiedMrecCallback).onAdRevenueReceived(
                com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo)
            )
        }
    }

    // Type 13 forwards to the bus in c, and type 14 forwards to the nested c_2 in c, whose own b
    // then picks its branch. Both then clear the loader's listener. Any other type logs the error
    // on the rewarded callback in d and reports it converted through LoadErrors.fromYandex.
    override fun onAdFailedToLoad(error: AdRequestError) {
        when (b) {
            13 -> {
                (c as RetryEventBus).onAdFailedToLoad(error)
                (d as InterstitialAdLoader).setAdLoadListener(null)
            }

            14 -> {
                (c as c_2).onAdFailedToLoad(error)
                (d as RewardedAdLoader).setAdLoadListener(null)
            }

            else -> {
                val callback: UnifiedAdCallback = d as UnifiedRewardedCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(LoadErrors.fromYandex(error))
            }
        }
    }

    // The error is logged on the callback, then converted through the LevelPlay ext helper for
    // onAdLoadFailed.
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        when (b) {
            11 -> {
                val callback: UnifiedAdCallback = c as UnifiedBannerCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.c_2.a(error))
            }

            else -> {
                val callback: UnifiedAdCallback = c as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.c_2.a(error))
            }
        }
    }

    // Revenue is reported before onAdLoaded in both branches; a banner also passes the height of
    // the view's ad size, while an MREC passes only the view and data.
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        when (b) {
            11 -> {
                val adView = d as LevelPlayBannerAdView
                val size = adView.adSize
                val data = com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo)
                val callback = c as UnifiedBannerCallback
                callback.onAdRevenueReceived(data)
                callback.onAdLoaded(adView, size.height, data)
            }

            else -> {
                val data = com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo)
                val callback = c as UnifiedMrecCallback
                callback.onAdRevenueReceived(data)
                callback.onAdLoaded(d as LevelPlayBannerAdView, data)
            }
        }
    }

    // Stores the form in c's field c and resumes the suspended loader with success. A
    // CancellableContinuation throws IllegalStateException if it is resumed a second time, so this
    // may run only once per continuation.
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        (c as com.appodeal.consent.ump.d_2).c = consentForm
        io.sentry.config.a_2.e("[UMP] UmpConsentForm - OnConsentFormLoadSuccessListener", null)
        val continuation = d as CancellableContinuation<Result<Unit>>
        continuation.resumeWith(Result.success(Unit.asSuccess()))
    }

    // Stops through c and logs through d; for a type 28 instance both are the same service.
    override fun onFatalError(argument: String) {
        val service = d as MyVpnService
        (c as MyVpnService).stopWithStatus(VpnStopReason.FATAL)
        service.log.e { "VPN was closed by FATAL reason. Args:$argument" }
    }

    // Byte counts go straight to the session repository in d.
    override suspend fun onTrafficUpdate(bytesIn: Long, bytesOut: Long) {
        (d as MyVpnService).sessionRepository.updateTraffic(bytesIn, bytesOut)
    }

    // VpnService.protect keeps the socket with this descriptor out of the tunnel, so the tunnel's
    // own traffic does not loop back through it.
    override fun protect(fd: Int): Boolean = (c as MyVpnService).protect(fd)

    // Writes, in iterator order, the extension fields whose numbers are below end, and leaves d on
    // the first one not written, so calls with rising limits resume where the last one stopped.
    // With fields 1, 5 and 9, r(6) writes 1 and 5 and leaves d on 9; r(10) then writes 9 and sets
    // d to null. Repeated values get one tag per element, and an empty list writes nothing but
    // still advances.
    fun r(end: Int, output: BoundaryCursor) {
        val iterator = c as Iterator<Map.Entry<FieldDescriptor, Any?>>
        while (true) {
            val entry = d as Map.Entry<FieldDescriptor, Any?>?
            if (entry == null || entry.key.number >= end) {
                return
            }
            val descriptor = entry.key
            val value = entry.value
            val fieldType = descriptor.type
            val number = descriptor.number
            // Groups are framed by start (3) and end (4) group tags
            if (descriptor.isRepeated) {
                for (element in value as List<*>) {
                    if (fieldType == FieldType.GROUP) {
                        output.writeTag(number, 3)
                        (element as ProtoMessage).writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, fieldType.wireType())
                    FieldSetWriter.writeElement(output, fieldType, element)
                }
            } else if (fieldType == FieldType.GROUP) {
                output.writeTag(number, 3)
                (value as ProtoMessage).writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, fieldType.wireType())
                FieldSetWriter.writeElement(output, fieldType, value)
            }
            d = if (iterator.hasNext()) iterator.next() else null
        }
    }

    // Type 4 builds "c @hex" on first use and caches it in d, so later changes to c do not show.
    // hashCode is not overridden here, so the hex is the identity hash: c "worker" with hash
    // 0x1a2b gives "worker @1a2b".
    override fun toString(): String {
        when (b) {
            4 -> {
                if (d as String? == null) {
                    d = (c as String) + " @" + Integer.toHexString(hashCode())
                }
                return d as String
            }

            else -> return super.toString()
        }
    }

    // Does not check b: it forwards to the bus in c and then clears the interstitial loader's
    // listener.
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        (c as RetryEventBus).onAdLoaded(interstitialAd)
        (d as InterstitialAdLoader).setAdLoadListener(null)
    }

    // Type 14 hands the ad to the nested c_2 and clears the loader's listener. Any other type
    // stores the ad in c's field b before telling the rewarded callback in d that loading
    // finished.
    override fun onAdLoaded(rewarded: RewardedAd) {
        when (b) {
            14 -> {
                (c as c_2).onAdLoaded(rewarded)
                (d as RewardedAdLoader).setAdLoadListener(null)
            }

            else -> {
                (c as com.appodeal.ads.adapters.yandex.rewarded_video.b_2).b = rewarded
                (d as UnifiedRewardedCallback).onAdLoaded()
            }
        }
    }

    // Holds the static helper for row counting; it uses no instance state.
    companion object {
        // Counts the full rows of [spanCount] among [itemCount] items.
        @JvmStatic
        fun i(itemCount: Int, spanCount: Int): Int {
            var column = 0
            var rows = 0
            for (item in 0 until itemCount) {
                column++
                if (column == spanCount) {
                    rows++
                    column = 0
                } else if (column > spanCount) {
                    rows++
                    column = 1
                }
            }
            // For a positive spanCount, column is always below spanCount here, so this check adds
            // nothing and the result equals itemCount / spanCount. For example, 7 items with 3
            // spans reset column twice and end with column 1, giving 2.
            return if (column + 1 > spanCount) rows + 1 else rows
        }
    }
}

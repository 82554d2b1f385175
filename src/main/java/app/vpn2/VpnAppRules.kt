/*
 * Sets up a VpnService.Builder's address families, network and per-app routing from the connection
 * profile and a proxy mode fetched while building. applyProxySettings merges the self-exclusion
 * flag, the profile's comma-separated exclusions and a fixed package list into one exclusion set,
 * then fetches the mode and app list. In "Custom" mode only the proxied apps are allowed into the
 * tunnel. Any other mode goes to applyGlobalProxy, which tunnels everything except matching apps.
 * Matching is a case-insensitive substring test on package name or label.
 */
package app.vpn2

import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.system.OsConstants
import app.ads.coroutines.InternetCheckCoroutine
import app.bootstrap.AppContext
import app.country.AppItem
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.Logger2
import app.vpn.VpnConstantsProvider
import app.vpn.VpnProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * These packages are added to the exclusion set on every call that has a profile.
 */
val excludedPackages: Array<String> = arrayOf(
    "com.google.android.projection.gearhead"
)

fun applyProxySettings(
    builder: VpnService.Builder,
    vpnConstants: VpnConstantsProvider?,
    packageName: String,
    logger: Logger2
) {
    builder.allowFamily(OsConstants.AF_INET)
    builder.allowFamily(OsConstants.AF_INET6)
    builder.setUnderlyingNetworks(null)
    if (Build.VERSION.SDK_INT >= 29) {
        builder.setMetered(false)
    }

    // Without a profile, only the settings above apply. No per-app rule is added and the proxy
    // mode is never fetched.
    if (vpnConstants == null) return

    val connectionProfile = vpnConstants as VpnProfile
    val excludeSelfFromTunnel = connectionProfile.excludeSelfFromVPN
    // A "torrents" tag (trimmed, case-sensitive) drops the profile's exclusion list. The
    // self-exclusion and the fixed packages still apply.
    val hasTorrentsTag = connectionProfile.tags.any { it.trim() == "torrents" }

    // Splitting "a, b," gives "a", " b" and "". The empty entry is dropped, and " b" is trimmed
    // later, when it is matched.
    val excludedApps = if (hasTorrentsTag) emptySet()
    else connectionProfile.appsToExcludeFromVPN.split(",").filter { it.isNotBlank() }.toSet()

    val excludeFromTunnel = ((if (excludeSelfFromTunnel) listOf(packageName) else emptyList())
        .union(excludedApps) as MutableSet<String>)
        .apply { addAll(excludedPackages) }

    // This blocks the calling thread until the mode and app list arrive. The IO dispatcher runs
    // the fetch elsewhere, but the caller still waits for it.
    val (proxyMode, apps) = runBlocking(Dispatchers.IO) {
        val refreshResult = InternetCheckCoroutine().live()
        val proxyModeLocal = refreshResult.first
        val appsLocal = refreshResult.second
        return@runBlocking proxyModeLocal to appsLocal
    }

    when (proxyMode) {

        "Custom" -> {
            val tag = logger.tag
            val config = logger.config as LogConfig
            if (config.minSeverity <= LogLevel.Info) {
                logger.log(LogLevel.Info, tag, "Proxy mode: 'Custom'", null)
            }
            val proxiedApps = apps.filter {
                it.proxied || it.packageName.lowercase().contains("com.android.vending")
            }

            // Only the Play Store is proxied: fall back to the global mode
            if (proxiedApps.size == 1 && proxiedApps[0].packageName.lowercase()
                    .contains("com.android.vending")
            ) {

                applyGlobalProxy(
                    builder = builder,
                    apps = apps,
                    excludedApps = excludeFromTunnel,
                    logger = logger
                )
                return
            }

            // Once any app is allowed, only allowed apps use the VPN. So when the service is not
            // excluding itself, its own package is added here. A matching exclusion entry can
            // still drop it below.
            if (!excludeSelfFromTunnel) {
                if (proxiedApps.none { it.packageName == AppContext.app.packageName }) {
                    (proxiedApps as MutableList<AppItem>).add(
                        AppItem(
                            appLabel = "",
                            packageName = AppContext.app.packageName,
                            flags = 24,
                            proxied = false
                        )
                    )
                }
            }



            proxiedApps.forEach {
                val pkg = it.packageName
                // With the entry "mail", both the package "com.example.mail" and the label "Email"
                // match, so the app is skipped and not allowed.
                if (excludeFromTunnel.isNotEmpty()) {

                    val pkgLower =
                        pkg.lowercase().trim()
                    val labelLower =
                        it.appLabel.lowercase().trim()
                    if (excludeFromTunnel.any {
                            pkgLower.contains(it.trim().lowercase()) || labelLower.contains(
                                it.trim().lowercase()
                            )
                        }) {
                        val logMsg =
                            "Force exclude proxied app: '${it.appLabel} [${pkg}]'"
                        val logTag = logger.tag
                        if (config.minSeverity <= LogLevel.Info) {
                            logger.log(LogLevel.Info, logTag, logMsg, null)
                        }
                        return@forEach
                    }
                }
                try {

                    // The builder rejects a mix of allowed and disallowed apps. That is why this
                    // path only allows apps and applyGlobalProxy only disallows them.
                    builder.addAllowedApplication(pkg)
                    val logMsg = "Added proxied app to tunnel: '${it.appLabel} [${pkg}]'"
                    val logTag = logger.tag
                    if (config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logTag, logMsg, null)
                    }
                } catch (ex: PackageManager.NameNotFoundException) {

                    // An app that is not installed is logged at Error and skipped, and the rest of
                    // the list is still processed.
                    val logMsg = "Couldn't add proxied app to tunnel: $it"
                    val logTag = logger.tag
                    if (config.minSeverity <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logTag, logMsg, ex)
                    }
                }
            }
        }

        else -> {
            applyGlobalProxy(
                builder = builder,
                apps = apps,
                excludedApps = excludeFromTunnel,
                logger = logger
            )
        }
    }
}

/**
 * Every app uses the tunnel except those marked disallowed here.
 */
fun applyGlobalProxy(
    builder: VpnService.Builder,
    apps: List<AppItem>,
    excludedApps: Set<String>,
    logger: Logger2
) {
    val tag = logger.tag
    val config = logger.config as LogConfig
    if (config.minSeverity <= LogLevel.Info) {
        logger.log(LogLevel.Info, tag, "Proxy mode: 'Global'", null)
    }
    // With nothing to exclude, no per-app rule is set and all apps are tunnelled.
    if (excludedApps.isEmpty()) {
        return
    }
    apps.forEach {
        val pkg = it.packageName
        val pkgLower = pkg.lowercase().trim()
        // The vending package is never disallowed, even if an exclusion entry matches it. It is
        // only logged at Debug.
        if (pkgLower.contains("com.android.vending")) {
            val logTag = logger.tag
            if (config.minSeverity <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, logTag, "Force include app to tunnel: '${it.appLabel} [${pkg}]'", null)
            }
        } else {

            val labelLower =
                it.appLabel.lowercase().trim()
            if (excludedApps.any {
                    pkgLower.contains(it.trim().lowercase()) || labelLower.contains(
                        it.trim().lowercase()
                    )
                }) {
                try {
                    builder.addDisallowedApplication(pkg)
                    val logMsg = "App excluded from tunnel: '${it.appLabel} [${pkg}]'"
                    val logTag = logger.tag
                    if (config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logTag, logMsg, null)
                    }
                } catch (ex: PackageManager.NameNotFoundException) {
                    val logMsg = "Couldn't exclude app from tunnel: $it"
                    val logTag = logger.tag
                    if (config.minSeverity <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logTag, logMsg, ex)
                    }
                }
            }
        }
    }
}

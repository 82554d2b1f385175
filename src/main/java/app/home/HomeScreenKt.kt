/*
 * Builds the home screen with Jetpack Compose. HomeScreen reads state flows and callbacks from
 * HomeScreenModel, picks a compact or wide layout from the window width, and places the consent,
 * result, notification, watchdog and reward dialogs over it. Both layouts collect the VPN status
 * and traffic flows, turn them into text through trafficStatistics, and share TrafficTimeCard,
 * CountrySelector, the reward buttons and the swap between header text and banner ad. A reward
 * request lives in a MutableStateFlow<RewardType?>: a non-null value opens the reward dialog or
 * shows a rewarded ad directly, and setting it back to null ends the request. Helpers at the end
 * map a server location to CountryUiState and format traffic figures.
 */
package app.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.view.ViewGroup
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import api.dto.ServerCountryDTO as ServerLocation
import com.vv.common.util.RewardType
import dialogs.ConsentDialog
import app.inject.TrafficUiState
import ads.dto.AdsSettingsDTO as AdSettings
import app.theme.AppTheme
import app.theme.LocalFontSizes
import app.theme.primary
import app.theme.secondary
import app.theme.labelStyle
import app.vpn.session.SizeFormatter.formatSize as formatBytes
import ads.storage.SecureStorage.Companion as AppStorage
import app.ui3.AppButton
import app.ui3.AppText
import app.ui3.CompactWidth
import app.ui3.LocalWindowLayout
import app.links.CountrySelector
import app.ui4.AppDialog
import app.ui4.TrafficStatsColumn
import app.ui4.TrafficStatsRow
import ads.wrapper.BannerAdWrapper as BannerAd
import ads.util.DeviceManager as FormatUtils
import ads.wrapper.BannerAdWrapper as BannerAdImpl
import app.ui.vpn.BlockingState
import app.ui.vpn.CountryUiState
import app.ui.vpn.VPNStatusUIState

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Dialog asking the user to allow notifications.
 */
@Composable
fun NotificationPermissionDialog(onOk: () -> Unit) {
    // The context is only used to read the application label, which is passed to AppDialog as one
    // of its slots.
    val context = LocalContext.current
    AppDialog(
        stringResource(2131951653),
        { Icon(Icons.Filled.Notifications, contentDescription = null) },
        {
            // The OK button only calls onOk and closes nothing itself; in HomeScreen, onOk starts
            // the permission request, and the result callback of that request clears the flag that
            // shows this dialog.
            TextButton(onClick = onOk) {
                Text(stringResource(android.R.string.ok))
            }
        },
        { Text(context.applicationInfo.loadLabel(context.packageManager).toString()) },
        null,
        {},
    )
}

/**
 * Hosts the banner ad view of [bannerUi], if there is one.
 */
@Composable
fun BannerAdView(bannerUi: BannerUi) {
    // With no banner in bannerUi, the function returns before composing anything, so no empty host
    // view is created.
    val banner: BannerAd = bannerUi.banner ?: return
    // BannerAd and BannerAdImpl are both aliases of the same wrapper class, so this cast always
    // succeeds and only gives access to view.
    val view = (banner as BannerAdImpl).view
    // The banner is attached to the hosting activity inside the factory, so attach runs each time
    // a new hosted view is created.
    val activity = LocalActivity.current as Activity
    // A new banner or view instance recreates the hosted view
    key(banner.hashCode(), view) {
        // An Android View can have only one parent, so the factory first removes the view from any
        // earlier parent; otherwise adding the reused view would throw. onRelease pauses the
        // banner when the host leaves composition, and onReset does nothing.
        AndroidView(
            factory = {
                (view.parent as? ViewGroup)?.removeView(view)
                banner.attach(activity)
                view
            },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            onReset = {},
            onRelease = { banner.pause() },
        )
    }
}

/**
 * Circular progress track around [content].
 */
@Composable
fun ProgressArc(
    modifier: Modifier,
    progress: State<Float>,
    maxProgress: Float,
    trackColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 2.dp,
    content: @Composable () -> Unit,
) {
    // Density converts the Dp stroke widths to pixels for the canvas.
    val density = LocalDensity.current
    // The track is drawn three times as thick as the progress stroke
    val trackStrokePx = remember { with(density) { (strokeWidth * 3f).toPx() } }
    // The canvas fills the box and content is centred on top of it, so the ring surrounds whatever
    // content draws.
    BoxWithConstraints(modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // A stroke is centred on its path, so the arc rectangle is inset by half the track
            // stroke on every side to keep the thick track inside the bounds. Example: a 2.dp
            // stroke gives a 6.dp track; at density 2 that is 12 px, so a 200 px box gets a 6 px
            // inset and a 188 px arc.
            val inset = trackStrokePx / 2f
            val arcSize = Size(size.width - trackStrokePx, size.height - trackStrokePx)
            drawArc(
                color = trackColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = arcSize,
                style = Stroke(width = trackStrokePx),
            )
            // Sweep is the share of a full turn: progress 250 with maxProgress 1000 gives 90
            // degrees. A maxProgress of 0 or less draws no progress arc and avoids dividing by
            // zero.
            val sweep = if (maxProgress > 0f) 360f * progress.value / maxProgress else 0f
            // Starting at -90 degrees puts the start of the progress arc at the top. It uses the
            // same rectangle as the track, so the thinner stroke runs along the middle of the
            // track.
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = arcSize,
                style = Stroke(width = with(density) { strokeWidth.toPx() }, cap = StrokeCap.Round),
            )
        }
        // Content is composed after the canvas, so it draws above the ring.
        content()
    }
}

/**
 * Cross-fades the country label each time vpnStatus changes to a new value, because
 * AnimatedContent is keyed on the status rather than on the text.
 */
@Composable
fun ConnectionStatus(
    vpnStatus: VPNStatusUIState,
    localizedCountryName: String
) {
    AnimatedContent(
        targetState = vpnStatus,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.Center,
    ) {
        Text(text = localizedCountryName)
    }
}

@Composable
fun HomeScreen(screenModel: HomeScreenModel) {
    // The reward flow is read here and also written below, where clearing it to null ends a reward
    // request.
    val rewardTypeState = screenModel.rewardTypeState
    // LocalActivity is cast to Activity because the model callbacks, the ad calls and the
    // permission handling all take an activity.
    val activity = LocalActivity.current as Activity

    // The consent dialog takes precedence. ResultDialog is composed only when consent is not being
    // asked, so the two never show at the same time.
    val showConsentDialog by screenModel.showConsentDialog.collectAsState()
    if (showConsentDialog) {
        ConsentDialog(
            { screenModel.onConsentAccepted(activity) },
            { screenModel.onConsentDeclined() }
        )
    } else {
        ResultDialog(screenModel.resultDialogState)
    }

    // Remembered flag that is passed to screenModel.onConnectClick, so the model can open the
    // notification dialog by setting it.
    val showNotificationDialog = remember { mutableStateOf(false) }
    // This launcher serves the notification dialog. Whatever the result, it hides that dialog, so
    // the dialog closes once the system prompt returns.
    val notificationDialogLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { showNotificationDialog.value = false }

    // Grant and denial of the second permission request are sent to the model along with the
    // activity.
    val onResultOk = { screenModel.onNotificationPermissionGranted(activity) }
    val onResultCanceled = { screenModel.onNotificationPermissionDenied(activity) }
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) onResultOk() else onResultCanceled()
    }

    // Remembered with model, launcher and activity as keys, so the same lambda instance is handed
    // to both layouts and to the watchdog dialog until one of those keys changes.
    val onConnectClick: () -> Unit = remember(screenModel, notificationPermissionLauncher, activity) {
        { screenModel.onConnectClick(activity, notificationPermissionLauncher, showNotificationDialog) }
    }

    // The dialog is composed only while the flag is set and the device reports SDK 31 or newer;
    // its OK button requests POST_NOTIFICATIONS.
    if (showNotificationDialog.value && Build.VERSION.SDK_INT >= 31) {
        NotificationPermissionDialog(
            onOk = { notificationDialogLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
        )
    }

    // The watchdog dialog collects the VPN status itself and can reconnect through the same
    // onConnectClick used by the ring.
    WatchDogDialog(screenModel.vpnStatusState, onConnectClick, screenModel::onScreenEvent)

    // Compact width gets the stacked layout; every other width gets the three-column layout. Both
    // layouts receive the same flows and callbacks.
    if (LocalWindowLayout.current.screenWidthInfo is CompactWidth) {
        HomeContent(
            screenModel.trafficUiState,
            screenModel.vpnStatusState,
            screenModel.timeCountUiState,
            screenModel.trafficProgressState,
            screenModel.selectedCountry,
            screenModel.bannerUiState,
            screenModel.rewardButtonsVisible,
            screenModel.isRelease,
            onConnectClick,
            screenModel::onScreenEvent
        )
    } else {
        HomeContentWide(
            screenModel.trafficUiState,
            screenModel.vpnStatusState,
            screenModel.timeCountUiState,
            screenModel.trafficProgressState,
            screenModel.selectedCountry,
            screenModel.bannerUiState,
            screenModel.rewardButtonsVisible,
            screenModel.isRelease,
            onConnectClick,
            screenModel::onScreenEvent
        )
    }

    // A non-null reward type means a reward was requested, for example by WatchAdClicked from the
    // reward buttons.
    val rewardType by rewardTypeState.collectAsState()
    rewardType?.let { type ->
        val adSettings by produceState(AdSettings()) { value = AdSettings.load() }
        // Until AdSettings.load() returns, the defaults from AdSettings() decide the branch. The
        // produced state is dropped when the request is cleared to null, so each new request loads
        // the settings again.
        if (adSettings.showRewardDialog) {
            // RewardDialog receives the same flow and clears it itself on OK, Cancel or dismissal.
            RewardDialog(
                screenModel.rewardTypeState,
                adSettings,
                { agreedType -> screenModel.onRewardAgreed(activity, agreedType) }
            )
        } else {
            // With the dialog turned off, the rewarded ad is shown from an effect keyed on the
            // request; success reports the reward type captured before the request is cleared.
            LaunchedEffect(type) {
                screenModel.adManager.showRewardedAd(
                    activity,
                    { screenModel.onRewardEarned(activity, type) },
                    { screenModel.onRewardFailed(type) }
                )
                // Clearing the request takes this branch out of composition. The next request,
                // even of the same type, therefore starts a fresh effect.
                rewardTypeState.value = null
            }
        }
    }
}

/**
 * Home screen layout for wide windows: statistics, timer and country side by side.
 */
@Composable
fun HomeContentWide(
    trafficUiState: StateFlow<TrafficUiState> = MutableStateFlow(TrafficUiState()),
    vpnStatusState: StateFlow<VPNStatusUIState>,
    timeCountUiState: StateFlow<Float>,
    trafficProgressState: StateFlow<TrafficProgressUiState> = MutableStateFlow(TrafficProgressUiState()),
    selectedCountry: StateFlow<CountryUiState?>,
    bannerUiState: StateFlow<BannerUi> = MutableStateFlow(BannerUi()),
    rewardButtonsVisible: StateFlow<Boolean> = MutableStateFlow(false),
    isRelease: Boolean = true,
    onConnectClick: () -> Unit = {},
    onScreenEvent: (HomeScreenModel.ScreenEvent) -> Unit = {},
) {
    // The weighted row takes all height left over after the header or banner at the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = AppTheme.spDimens.spacingMd),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Statistics come back in this order: download speed, upload speed, downloaded volume,
            // uploaded volume. They are passed by position.
            val vpnStatus by vpnStatusState.collectAsState()
            val trafficUi by trafficUiState.collectAsState()
            val statistics = trafficStatistics(vpnStatus, trafficUi)
            TrafficStatsRow(
                Modifier.weight(1f).fillMaxHeight(),
                statistics[0],
                statistics[1],
                statistics[2],
                statistics[3]
            )
            // The ring sits in the middle column with the same weight as the statistics and the
            // country column.
            TrafficTimeCard(
                Modifier.weight(1f).fillMaxHeight(),
                timeCountUiState,
                trafficProgressState,
                vpnStatus,
                onConnectClick
            )
            Column(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The context is captured in composition so the country selection event can carry
                // it.
                val context = LocalContext.current
                CountrySelector(
                    vpnStatus = vpnStatus,
                    selectedCountry = selectedCountry,
                    onClick = { country ->
                        onScreenEvent(HomeScreenModel.ScreenEvent.CountrySelected(context, country))
                    }
                ) { countryName ->
                    ConnectionStatus(vpnStatus, countryName)
                }
                // Reward buttons appear only when isRelease is true and the model flow allows
                // them. This layout defaults the flow to false, whereas the compact layout
                // defaults it to true.
                val showRewardButtons by rewardButtonsVisible.collectAsState()
                AnimatedVisibility(visible = isRelease && showRewardButtons) {
                    RewardButtons(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isRelease,
                        visible = showRewardButtons,
                        onScreenEvent = onScreenEvent
                    )
                }
            }
        }
        // The two visibility conditions are opposite, so exactly one of the header text and the
        // banner is shown, and the swap is animated.
        val bannerUi by bannerUiState.collectAsState()
        AnimatedVisibility(visible = bannerUi.banner == null) {
            HeaderText()
        }
        AnimatedVisibility(visible = bannerUi.banner != null) {
            BannerAdView(bannerUi)
        }
    }
}

/**
 * Home screen layout for compact windows: everything stacked vertically.
 */
@Composable
fun HomeContent(
    trafficUiState: StateFlow<TrafficUiState> = MutableStateFlow(TrafficUiState()),
    vpnStatusState: StateFlow<VPNStatusUIState>,
    timeCountUiState: StateFlow<Float>,
    trafficProgressState: StateFlow<TrafficProgressUiState> = MutableStateFlow(TrafficProgressUiState()),
    selectedCountry: StateFlow<CountryUiState?>,
    bannerUiState: StateFlow<BannerUi> = MutableStateFlow(BannerUi()),
    rewardButtonsVisible: StateFlow<Boolean> = MutableStateFlow(true),
    isRelease: Boolean = true,
    onConnectClick: () -> Unit,
    onScreenEvent: (HomeScreenModel.ScreenEvent) -> Unit = {},
) {
    // One spacing value is reused for the outer paddings in this layout.
    val spacing = AppTheme.spDimens.spacingMd
    // SpaceBetween puts the statistics at the top and the banner area at the bottom, while the
    // weighted middle column takes the space between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val vpnStatus by vpnStatusState.collectAsState()
        val trafficUi by trafficUiState.collectAsState()
        // Same positional statistics order as in the wide layout.
        val statistics = trafficStatistics(vpnStatus, trafficUi)
        TrafficStatsColumn(
            Modifier.fillMaxWidth().padding(start = spacing, top = spacing, end = spacing),
            statistics[0],
            statistics[1],
            statistics[2],
            statistics[3]
        )
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            CountrySelector(
                vpnStatus = vpnStatus,
                selectedCountry = selectedCountry,
                onClick = { country ->
                    onScreenEvent(HomeScreenModel.ScreenEvent.CountrySelected(context, country))
                }
            ) { countryName ->
                ConnectionStatus(vpnStatus, countryName)
            }
            // sizeIn caps the ring at 300.dp wide, so it does not grow with wide compact screens.
            TrafficTimeCard(
                Modifier
                    .sizeIn(maxWidth = 300.dp)
                    .padding(horizontal = spacing, vertical = AppTheme.spDimens.spacingMd),
                timeCountUiState,
                trafficProgressState,
                vpnStatus,
                onConnectClick
            )
        }
        // The bottom column stacks, from top to bottom: header text when there is no banner, then
        // the reward buttons, then the banner.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // As in the wide layout, header and banner visibility are exact opposites.
            val bannerUi by bannerUiState.collectAsState()
            AnimatedVisibility(visible = bannerUi.banner == null) {
                HeaderText()
            }
            val showRewardButtons by rewardButtonsVisible.collectAsState()
            AnimatedVisibility(visible = isRelease && showRewardButtons) {
                RewardButtons(
                    modifier = Modifier.fillMaxWidth().padding(spacing),
                    enabled = isRelease,
                    visible = showRewardButtons,
                    onScreenEvent = onScreenEvent
                )
            }
            AnimatedVisibility(visible = bannerUi.banner != null) {
                BannerAdView(bannerUi)
            }
        }
    }
}

@Composable
fun HeaderText() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spDimens.spacingMd),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 24.sp line height overrides the line height of the inherited text style.
        Text(
            modifier = Modifier.padding(horizontal = AppTheme.spDimens.spacingMd),
            text = stringResource(2131951652),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 24.sp)
        )
    }
}

/**
 * Dialog offering extra traffic or time for watching an ad.
 */
@Composable
fun RewardDialog(
    flow: MutableStateFlow<RewardType?> = MutableStateFlow(RewardType.Traffic),
    adSettings: AdSettings,
    onAgree: (RewardType) -> Unit
) {
    // The dialog is composed only while the flow holds a type. All three exits, OK, Cancel and
    // dismissal, set the flow to null.
    val rewardType by flow.collectAsState()
    rewardType?.let { type ->
        AppDialog(
            null,
            { RewardDialogText(type, adSettings) },
            {
                // onAgree is called with the type captured before the flow is cleared, so the
                // callback still sees the requested type.
                TextButton(onClick = {
                    onAgree(type)
                    flow.value = null
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            {
                TextButton(onClick = { flow.value = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
            { flow.value = null },
        )
    }
}

@Composable
fun RewardDialogText(rewardType: RewardType, adSettings: AdSettings) {
    Box(
        modifier = Modifier.padding(
            horizontal = AppTheme.spDimens.spacingMd,
            vertical = AppTheme.spDimens.spacingMd
        ),
        contentAlignment = Alignment.Center
    ) {
        // A bonus paragraph is added only when the configured amount is positive. Example:
        // rewardTraffic 0 with a Traffic request gives an empty bonus, leaving only the opening
        // and closing strings.
        val bonusText = when (rewardType) {
            RewardType.Traffic -> if (adSettings.rewardTraffic > 0) {
                "\n\n" + stringResource(2131952267, adSettings.rewardTraffic)
            } else {
                ""
            }

            RewardType.Time -> if (adSettings.rewardTime > 0) {
                "\n\n" + stringResource(2131952266, adSettings.rewardTime)
            } else {
                ""
            }
        }
        // The text is the opening string, the optional bonus, a blank line and then the closing
        // string.
        Text(
            text = stringResource(2131952265) + bonusText + "\n\n" + stringResource(2131951811),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Buttons for watching an ad in exchange for traffic or time.
 */
@Composable
fun RewardButtons(
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceEvenly,
    enabled: Boolean,
    visible: Boolean,
    onScreenEvent: (HomeScreenModel.ScreenEvent) -> Unit
) {
    // With visible false, nothing is composed, so no space is taken.
    if (visible) {
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each button sends WatchAdClicked with its own reward type. The labels use the same
            // string resources as the traffic and time labels inside the ring.
            AppButton(
                enabled = enabled,
                filled = true,
                onClick = { onScreenEvent(HomeScreenModel.ScreenEvent.WatchAdClicked(RewardType.Traffic)) }
            ) {
                Text(stringResource(2131952345))
            }
            AppButton(
                enabled = enabled,
                filled = true,
                onClick = { onScreenEvent(HomeScreenModel.ScreenEvent.WatchAdClicked(RewardType.Time)) }
            ) {
                Text(stringResource(2131952348))
            }
        }
    }
}

/**
 * Shown when the connection was dropped by the watchdog.
 */
@Composable
fun WatchDogDialog(
    vpnStatusState: StateFlow<VPNStatusUIState>,
    onConnectClick: () -> Unit,
    onScreenEvent: (HomeScreenModel.ScreenEvent) -> Unit
) {
    val vpnStatus by vpnStatusState.collectAsState()
    // The status is copied to a local value because a delegated property cannot be smart cast; the
    // copy lets the code read reason after the Disconnected check.
    val status = vpnStatus
    // The dialog shows only for a Disconnected status whose reason is exactly "WATCH_DOG". Any
    // other status or reason composes nothing.
    if (status is VPNStatusUIState.Disconnected && status.reason == "WATCH_DOG") {
        // The empty onDismissRequest means only the buttons close the dialog. Both buttons send
        // WatchDogDismissed, and OK then also calls onConnectClick, in that order.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    onScreenEvent(HomeScreenModel.ScreenEvent.WatchDogDismissed)
                    onConnectClick()
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { onScreenEvent(HomeScreenModel.ScreenEvent.WatchDogDismissed) }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            icon = { Icon(Icons.Filled.Warning, contentDescription = null) },
            title = {
                val context = LocalContext.current
                Text(context.applicationInfo.loadLabel(context.packageManager).toString())
            },
        )
    }
}

/**
 * Progress ring with the remaining traffic and time inside.
 */
@Composable
fun TrafficTimeCard(
    modifier: Modifier,
    timeCountUiState: StateFlow<Float>,
    trafficProgressState: StateFlow<TrafficProgressUiState>,
    vpnStatus: VPNStatusUIState,
    onClick: () -> Unit
) {
    // The ring shows the remaining traffic against trafficMax. Each new trafficLeft value animates
    // there using the standard progress animation spec.
    val trafficProgress by trafficProgressState.collectAsState()
    val animatedTrafficLeft = animateFloatAsState(
        targetValue = trafficProgress.trafficLeft,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = "traffic progress animation"
    )
    ProgressArc(
        modifier = modifier,
        progress = animatedTrafficLeft,
        maxProgress = trafficProgress.trafficMax,
        color = MaterialTheme.colorScheme.secondary,
    ) {
        // The remaining time is animated separately with the default spec and is shown only as
        // text, not on the ring.
        val timeLeft by timeCountUiState.collectAsState()
        val animatedTimeLeft = animateFloatAsState(targetValue = timeLeft)
        // While the status is a BlockingState, the inner area ignores taps. In all other states a
        // tap calls onClick, which both layouts wire to onConnectClick.
        TrafficTimeInfo(
            Modifier.clickable(enabled = vpnStatus !is BlockingState, onClick = onClick),
            animatedTrafficLeft,
            animatedTimeLeft,
            MaterialTheme.colorScheme.onSurface,
            MaterialTheme.colorScheme.secondary
        )
    }
}

/**
 * Dialog shown after a permission reset, telling whether the free traffic is ready.
 */
@Composable
fun ResultDialog(showState: MutableStateFlow<Pair<Boolean, Boolean>>) {
    // The first value of the pair decides whether the dialog shows; the second is passed to
    // StatusLabel to choose its wording.
    val state by showState.collectAsState()
    val showResultDialog = state.first
    val consented = state.second
    if (showResultDialog) {
        val context = LocalContext.current
        AppDialog(
            stringResource(2131952209),
            { StatusLabel(consented) },
            { Text(context.applicationInfo.loadLabel(context.packageManager).toString()) },
            {
                // OK and dismissal both go through dismissResultDialog, so either way the entry is
                // written to storage.
                TextButton(onClick = { dismissResultDialog(showState) }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            null,
            { dismissResultDialog(showState) },
        )
    }
}

/**
 * Hides the result dialog and remembers for three days that it was shown.
 */
fun dismissResultDialog(flow: MutableStateFlow<Pair<Boolean, Boolean>>) {
    // Both flags are reset, which hides the dialog on the next collection.
    flow.value = Pair(false, false)
    val cache = AppStorage.instance
    val key = AppStorage.keyReward
    // Three days is 259,200,000 ms.
    val ttlMillis = TimeUnit.DAYS.toMillis(3L)
    // Writes the string "255" under keyReward with the three-day lifetime. The meaning of the
    // final true argument is defined by SecureStorage.
    cache.writeValue(key, 255.toString(), ttlMillis, true)
}

@Composable
fun StatusLabel(isConnected: Boolean) {
    // Chooses one of two strings from the flag and then appends a common suffix string.
    val connectionLabel = stringResource(if (isConnected) 2131951903 else 2131952310)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spDimens.spacingMd),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(horizontal = AppTheme.spDimens.spacingMd),
            text = connectionLabel + stringResource(2131952250),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 24.sp)
        )
    }
}

/**
 * Three stacked pulsing circular indicators.
 */
@Composable
fun LoadingPulse(
    scale: Float,
    duration: Int = 1000,
    color: Color,
    modifier: Modifier = Modifier,
) {
    rememberInfiniteTransition(label = "infinite transition")
    // Width in pixels as reported by onSizeChanged. It is 0 until the first layout, so the inner
    // indicators start with no padding.
    val size = remember { mutableIntStateOf(0) }
    val strokeWidth = 1.5.dp
    Box(
        modifier = modifier.onSizeChanged { size.intValue = it.width },
        contentAlignment = Alignment.Center
    ) {
        // Held in remembered state, the scale starts at the given value. The effect then sets it
        // to 1 once, so animateFloatAsState tweens from scale to 1 over duration milliseconds.
        // With a scale of 1, nothing animates.
        val pulseScale = remember { mutableFloatStateOf(scale) }
        if (scale != 1f) {
            LaunchedEffect(Unit) {
                pulseScale.floatValue = 1f
            }
        }
        val animatedScale = animateFloatAsState(pulseScale.floatValue, tween(durationMillis = duration))
        val density = LocalDensity.current

        // All three indicators share the animated scale through graphicsLayer, which scales them
        // while drawing without a new layout pass.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = animatedScale.value
                    scaleY = animatedScale.value
                },
            color = color,
            strokeWidth = strokeWidth
        )
        // The inner ring is padded by 30% of the width on each side. For a 200 px box that is 60
        // px, leaving an 80 px ring.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxSize()
                .padding(with(density) { (size.intValue * 0.3f).toDp() })
                .graphicsLayer {
                    scaleX = animatedScale.value
                    scaleY = animatedScale.value
                },
            color = color,
            strokeWidth = strokeWidth
        )
        // The middle ring is padded by 15% on each side. For a 200 px box that is 30 px, leaving a
        // 140 px ring.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxSize()
                .padding(with(density) { (size.intValue * 0.15f).toDp() })
                .graphicsLayer {
                    scaleX = animatedScale.value
                    scaleY = animatedScale.value
                },
            color = color,
            strokeWidth = strokeWidth
        )
    }
}

/**
 * Remaining traffic and time with their labels.
 */
@Composable
fun TrafficTimeInfo(
    modifier: Modifier,
    animatedTrafficLeftProgress: State<Float>,
    animatedTimeLeftProgress: State<Float>,
    trafficColor: Color,
    timeColor: Color
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The animated float is truncated to whole bytes. The false flag is the same one
        // trafficStatistics uses for transferred volumes.
        AppText(
            modifier = Modifier.padding(top = AppTheme.spDimens.spacingMd),
            text = formatBytes(animatedTrafficLeftProgress.value.toLong(), false),
            style = MaterialTheme.typography.headlineMedium.copy(
                color = trafficColor,
                fontSize = LocalFontSizes.current.primary,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(2131296266))
            )
        )
        AppText(
            modifier = Modifier.padding(bottom = AppTheme.spDimens.spacingSm),
            text = stringResource(2131952345),
            style = labelStyle(trafficColor)
        )
        // The remaining time is also truncated toward zero before formatting.
        AppText(
            modifier = Modifier.padding(bottom = AppTheme.spDimens.spacingSm),
            text = FormatUtils.formatDuration(animatedTimeLeftProgress.value.toLong()),
            style = MaterialTheme.typography.headlineSmall.copy(
                color = timeColor,
                fontSize = LocalFontSizes.current.secondary,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(2131296256))
            )
        )
        AppText(
            text = stringResource(2131952348),
            style = labelStyle(trafficColor)
        )
    }
}

fun ServerLocation.toCountryUiState(application: Application): CountryUiState {
    val code = countryCode

    // Locations tagged "torrents" use one fixed drawable. Otherwise the drawable named ic_flag_
    // plus the country code is looked up, and getIdentifier returns 0 when no such drawable
    // exists.
    val flagRes = if (tags.any { it == "torrents" }) {
        2131231248
    } else {
        val resourceName = "ic_flag_$code"
        var id = 0
        try {
            id = application.resources.getIdentifier(resourceName, "drawable", application.packageName)
        } catch (e: Resources.NotFoundException) {
        }
        id
    }
    // A flag resource is only used when the location has no icon of its own
    val flag: Int? = if (flagRes == 0 || !iconUrl.isBlank()) null else flagRes

    // The name lookup follows the same pattern, using country_ plus the country code as a string
    // resource name.
    val localizedName = if (tags.any { it == "torrents" }) {
        application.getString(2131951784)
    } else {
        val resourceName = "country_$code"
        try {
            var id = 0
            try {
                id = application.resources.getIdentifier(resourceName, "string", application.packageName)
            } catch (e: Resources.NotFoundException) {
            }
            // When the name is missing, the id stays 0 and getString(0) throws
            // Resources.NotFoundException. The outer catch turns that into the sentinel text.
            application.getString(id)
        } catch (e: Resources.NotFoundException) {
            "Resource Not found."
        }
    }
    // The sentinel is replaced by the server-provided name. Example: with no country_xx string,
    // code "xx" gets displayName equal to name.
    val displayName = if (localizedName == "Resource Not found.") name else localizedName

    // flag is null when a non-blank iconUrl is present or no drawable was found, leaving the icon
    // to iconUrl.
    return CountryUiState(countryCode, isPremium, flag, displayName, iconUrl, tags)
}

/**
 * Speeds and transferred volumes as text, or placeholders while disconnected.
 */
fun trafficStatistics(vpnStatusState: VPNStatusUIState, trafficUiState: TrafficUiState): Array<String> {
    // A Disconnected status shows four placeholders whatever the last traffic values were. Every
    // other status formats the live figures.
    if (vpnStatusState is VPNStatusUIState.Disconnected) {
        return arrayOf("---", "---", "---", "---")
    }
    // The order is download speed, upload speed, downloaded, uploaded. The speeds pass true and
    // the volumes pass false to the formatter.
    return arrayOf(
        formatBytes(trafficUiState.downloadSpeed, true),
        formatBytes(trafficUiState.uploadSpeed, true),
        formatBytes(trafficUiState.downloaded, false),
        formatBytes(trafficUiState.uploaded, false)
    )
}

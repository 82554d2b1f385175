/*
 * Builds the app's outer shell: a modal navigation drawer wrapped around a Scaffold whose body
 * renders the Voyager navigator's top screen. AppScaffold reads that top screen and compares its
 * class with the home and splash classes. The result decides whether the drawer can be swiped
 * open, whether a top bar is shown, which navigation icon it gets, and how the system bar icons
 * look. One drawer state is opened by the home screen's menu icon and closed by back presses,
 * pausing, and item clicks. The drawer sheet stacks a logo header above the menu rows.
 */
package ui.drawer

import android.os.Build
import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.ui3.AppButton
import app.components.SettingsDivider as AppDivider
import app.theme.LocalFontSizes
import app.theme.menuItem
import app.theme.SpacingTheme
import app.theme.drawerHeaderColor
import app.system.isDarkTheme
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.ui2.BaseScreen as AppScreen
import app.ui2.RequestNotificationPermission
import app.ui2.AppResources.getIconResId as getLogoRes
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun AppScaffold(
    preferenceDataStore: DataStore<Preferences>,
    drawerMenuItems: List<DrawerItem>,
    nonTopBarScreens: List<AppScreen>,
    homeScreenClass: KClass<out AppScreen>,
    splashScreenClass: KClass<out AppScreen>,
    onMenuItemClick: (Navigation) -> Unit
) {

    // Pinned: the bar never scrolls away. The same behavior goes to the Scaffold's nestedScroll
    // and to the top bar, so content scrolling reaches the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // This one state starts closed and is shared by the back handler, the pause effect, the menu
    // click callback and the home navigation icon.
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    val coroutineScope = rememberCoroutineScope()

    // currentOrThrow throws when no Voyager Navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow
    // lastItem is the top of the back stack. The cast throws if that screen is not an AppScreen.
    val currentScreen = navigator.lastItem as AppScreen

    // This is an exact class match, so a subclass of the splash class does not count as splash.
    val isSplashScreen: Boolean = currentScreen::class == splashScreenClass

    // On splash, false is passed, so both status and navigation bar icons get the non-light
    // appearance.
    SetStatusBarIcons(!isSplashScreen)

    // The permission request is only composed on API 33 (Tiramisu) and above, and never while the
    // splash screen is on top.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (!isSplashScreen) {
            RequestNotificationPermission(preferenceDataStore = preferenceDataStore)
        }
    }

    // Back closes an open drawer first.
    BackHandler(enabled = drawerState.isOpen) {
        // close() is a suspend animation, so it must run in a coroutine.
        coroutineScope.launch { drawerState.close() }
    }

    // Keyed on Unit, this registers once. Pausing the activity or leaving composition closes the
    // drawer, so it is not left open on return.
    LifecycleResumeEffect(Unit) {
        onPauseOrDispose {
            coroutineScope.launch { drawerState.close() }
        }
    }

    // Swipe gestures are enabled only here. On other screens the navigation icon pops instead of
    // opening the drawer, so the drawer is reached only from home.
    val isHome = currentScreen::class == homeScreenClass

    // An item click launches the close animation and then calls the callback at once, without
    // waiting for the drawer to finish closing.
    ModalNavigationDrawer(
        drawerContent = {
            DrawerMenuItemList(
                items = drawerMenuItems,
                onItemClick = { item ->
                    coroutineScope.launch { drawerState.close() }
                    onMenuItemClick(item)
                }
            )
        },
        drawerState = drawerState,
        gesturesEnabled = isHome
    ) {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                if (!isSplashScreen && nonTopBarScreens.none { it::class == currentScreen::class }) {
                    AppTheme(
                        appScreen = currentScreen,
                        homeScreenClass = homeScreenClass,
                        scrollBehavior = scrollBehavior,
                        onNavigationClick = {
                            if (currentScreen::class == homeScreenClass) {
                                // The home screen shows the Menu icon, so this branch opens the
                                // drawer.
                                coroutineScope.launch { drawerState.open() }
                            } else {
                                // Every other screen shows a back arrow, and this pops one screen
                                // off the stack.
                                navigator.pop()
                            }
                        }
                    )
                }
            }
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // The screen is padded by the Scaffold's inner padding, so it sits below the top
                // bar when one is shown.
                CurrentScreen()
            }
        }
    }

}

@Composable
internal fun MenuItemList(
    items: List<DrawerItem>,
    onItemClick: (Navigation) -> Unit
) {
    // The font size comes from LocalFontSizes, so labels follow whatever sizes the theme provides.
    val labelStyle = TextStyle(fontSize = LocalFontSizes.current.menuItem)
    // Rows are drawn in list order: each Navigation becomes a drawer row, and each AppItem becomes
    // a divider.
    items.forEach { item ->
        when (item) {
            is Navigation -> {
                // selected is always false, so no row is ever highlighted as current.
                NavigationDrawerItem(
                    label = { Text(text = item.title, style = labelStyle) },
                    selected = false,
                    onClick = { onItemClick(item) },
                    modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
                    icon = {
                        val icon = item.icon
                        if (icon != null) {
                            // A vector icon wins when both are set. The drawable is used only when
                            // icon is null and drawableRes is non-zero. With neither, the row has
                            // no icon.
                            Icon(imageVector = icon, contentDescription = item.contentDescription)
                        } else if (item.drawableRes != 0) {
                            Icon(
                                painter = painterResource(item.drawableRes),
                                contentDescription = item.contentDescription
                            )
                        }
                    }
                )
            }

            AppItem -> {
                // AppItem carries no data, so this branch only draws a separator.
                AppDivider(null)
            }
        }
    }
}

@Composable
internal fun DrawerLogoHeader(
    buttonText: String?,
    onButtonClick: (() -> Unit)?
) {
    // In light theme, the header uses secondaryContainer at 20% alpha as a faint tint instead of
    // the dark-theme header color.
    val backgroundColor = if (isDarkTheme()) {
        MaterialTheme.colorScheme.drawerHeaderColor()
    } else {
        MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.2f)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(
                horizontal = SpacingTheme.spacing.headerHorizontalPadding,
                vertical = SpacingTheme.spacing.headerVerticalPadding
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The logo resource id is resolved from the current Context on each composition.
        Image(
            painter = painterResource(getLogoRes(LocalContext.current)),
            contentDescription = "VPN Tube logo",
            modifier = Modifier.size(SpacingTheme.spacing.logoSize)
        )

        Spacer(modifier = Modifier.height(SpacingTheme.spacing.headerVerticalPadding))

        // When buttonText is null, fixed fallback text is shown. It is kept to one line and
        // ellipsized when too long.
        Text(
            text = buttonText ?: "VPN Tube",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = contentColorFor(backgroundColor).copy(alpha = 0.75f)
            )
        )

        // The spacer and the arrow button appear only when a click handler is given. The drawer
        // passes null for both parameters, so it shows just the logo and fallback text.
        if (onButtonClick != null) {
            Spacer(modifier = Modifier.height(SpacingTheme.spacing.buttonTopSpacing))
            AppButton(
                Modifier.defaultMinSize(minHeight = ButtonDefaults.MinHeight),
                false,
                true,
                SpacingTheme.spacing.buttonContentPadding,
                onButtonClick
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null
                )
            }
        }
    }


}

@Composable
internal fun DrawerMenuItemList(
    items: List<DrawerItem>,
    onItemClick: (Navigation) -> Unit
) {
    // The width is held between 240dp and the Material default maximum drawer width minus
    // drawerEndInset.
    ModalDrawerSheet(
        modifier = Modifier.sizeIn(
            minWidth = 240.dp,
            maxWidth = DrawerDefaults.MaximumDrawerWidth - SpacingTheme.spacing.drawerEndInset
        ),
        drawerContainerColor = MaterialTheme.colorScheme.surface
    ) {
        // The header scrolls together with the items, so a long list stays reachable on short
        // screens.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Drawer logo header.
            DrawerLogoHeader(
                buttonText = null,
                onButtonClick = null
            )
            // Spacing between the header and the drawer menu items.
            Spacer(modifier = Modifier.height(SpacingTheme.spacing.headerBottomSpacing))
            // Drawer menu items.
            MenuItemList(
                items = items,
                onItemClick = onItemClick
            )
        }
    }
}

// The function `SetStatusBarIcons` in Kotlin is a Composable function that sets the appearance of
// the status bar and navigation bar icons based on the given parameters.
@Composable
internal fun SetStatusBarIcons(isAppLive: Boolean) {
    val view = LocalView.current

    // In edit mode, such as a layout preview, there is no real activity window, so the bars are
    // left alone.
    if (!view.isInEditMode) {
        // currentOrThrow throws if no Activity is provided in the composition.
        val window: Window = LocalActivity.currentOrThrow.window

        // This runs on every recomposition, so the bar appearance always follows the latest
        // isAppLive and theme values.
        WindowCompat.getInsetsController(window, view).apply {
            // Dark status icons are used only when the app is live and the theme is light.
            // Example: live in dark theme gives true && false = false, so the icons are light.
            isAppearanceLightStatusBars = isAppLive && !isDarkTheme()
            // Unlike the status bar, this ignores the theme: the navigation bar gets dark icons
            // whenever the app is live.
            isAppearanceLightNavigationBars = isAppLive
        }
    }
}

/* Top app bar for the current screen. */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun AppTheme(
    appScreen: AppScreen?,
    homeScreenClass: KClass<out AppScreen>,
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.pinnedScrollBehavior(),
    onNavigationClick: (() -> Unit)?
) {
    // The title appears only for a non-null screen, and the navigation icon only when a click
    // callback is given. Title and icon are both drawn in the primary color.
    TopAppBar(
        title = {
            if (appScreen != null) {
                // The title text is whatever the screen's getScreenName() returns.
                Text(text = appScreen.getScreenName())
            }
        },
        navigationIcon = {
            if (onNavigationClick != null) {
                IconButton(onClick = onNavigationClick) {
                    Icon(
                        imageVector = if (appScreen != null && appScreen::class == homeScreenClass) {
                            Icons.Filled.Menu
                        } else {
                            Icons.AutoMirrored.Filled.ArrowBack
                        },
                        contentDescription = null
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            navigationIconContentColor = MaterialTheme.colorScheme.primary,
            titleContentColor = MaterialTheme.colorScheme.primary
        ),
        scrollBehavior = scrollBehavior
    )
}

package com.cytabex.vpntube

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.home.VpnHomeScreen
import app.proxy.ui.GridItemContentLambda
import app.screens.SplashScreen
import app.theme.AppTheme
import cafe.adriel.voyager.navigator.Navigator
import org.koin.core.context.GlobalContext

/**
 * The launcher activity: the app's theme around the navigator, which starts at the splash step
 * on top of the home screen; its content is the scaffold with the drawer (GridItemContentLambda
 * branch 2) showing the current screen.
 * App also hands its class on as the activity that notifications and ads return to.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataStore = GlobalContext.get().get<DataStore<Preferences>>()
        setContent {
            val navigationState = remember { mutableStateOf<Any?>(null) }
            AppTheme.Content {
                val content = GridItemContentLambda(dataStore, this, navigationState, 2)
                Navigator(listOf(VpnHomeScreen(), SplashScreen())) { navigator -> content(navigator, g1.s_2(), 0) }
            }
        }
    }
}
